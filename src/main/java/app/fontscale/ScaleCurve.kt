package app.fontscale

/**
 * A font-scale curve, sp to dp and back, as FontScaleConverter implements it.
 */
internal interface ScaleCurve {
    fun spToDp(sp: Float): Float

    fun dpToSp(dp: Float): Float
}
