package app.fontscale

import androidx.compose.ui.unit.fontscaling.MathUtils

/** Compose ui-unit's MathUtils.constrainedMap, same arguments in the same order. */
internal object LinearInterpolator {
    fun interpolate(rangeMin: Float, rangeMax: Float, valueMin: Float, valueMax: Float, value: Float): Float =
        MathUtils.constrainedMap(rangeMin, rangeMax, valueMin, valueMax, value)
}
