/*
 * Checks that AdServicesLoader.invokeSafely returns the block's result, and returns null when the
 * block throws NoClassDefFoundError as it would for a class missing from the device.
 */
package library

import androidx.test.core.app.ApplicationProvider
import app.adservices.AdServicesLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdServicesLoaderTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun invokeSafelyReturnsTheManager() {
        assertEquals("manager", AdServicesLoader.invokeSafely(context, "test") { "manager" })
    }

    @Test
    fun invokeSafelyGivesNullWhenTheClassIsMissing() {
        assertNull(AdServicesLoader.invokeSafely(context, "test") { throw NoClassDefFoundError("android/adservices/topics/TopicsManager") })
    }
}
