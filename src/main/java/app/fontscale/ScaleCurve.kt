package app.fontscale

import androidx.compose.ui.unit.fontscaling.FontScaleConverter as ComposeFontScaleConverter

/**
 * A font-scale curve, sp to dp and back: Compose ui-unit's FontScaleConverter under the names
 * FontScaleConverter overrides, so a curve can go wherever Compose takes one.
 */
internal interface ScaleCurve : ComposeFontScaleConverter {
    fun spToDp(f: Float): Float

    fun dpToSp(f: Float): Float

    override fun convertSpToDp(sp: Float): Float = spToDp(sp)

    override fun convertDpToSp(dp: Float): Float = dpToSp(dp)
}
