package app.fontscale

/**
 * A font-scale curve, sp to dp and back, as FontScaleConverter implements it.
 */
internal interface ScaleCurve {
    fun spToDp(f: Float): Float

    fun dpToSp(f: Float): Float
}
