package library

import app.fontscale.FontScaleConverter
import org.junit.Assert.assertEquals
import org.junit.Test

class FontScaleConverterTest {
    private val curve = FontScaleConverter(floatArrayOf(8f, 10f, 20f), floatArrayOf(16f, 20f, 30f))

    @Test
    fun convertsSpToDpAndBack() {
        assertEquals(20f, curve.spToDp(10f), 0.001f)
        assertEquals(25f, curve.spToDp(15f), 0.001f) // between two points
        assertEquals(-20f, curve.spToDp(-10f), 0.001f) // the sign is kept
        assertEquals(8f, curve.spToDp(4f), 0.001f) // below the first point, from zero
        assertEquals(15f, curve.dpToSp(25f), 0.001f)
    }
}
