/*
 * Maps font sizes between sp and dp through a piecewise-linear curve defined by two paired arrays,
 * usable in either direction. Both lookups share one interpolation routine with source and target
 * arrays swapped, working on the input's magnitude and restoring its sign at the end. Equality and
 * hashing compare array contents, not array identity.
 */
package app.fontscale

import kotlin.math.abs
import kotlin.math.sign

internal class FontScaleConverter(
    private val spValues: FloatArray, private val dpValues: FloatArray,
) : ScaleCurve {
    init {
        // binarySearch needs each array sorted ascending, since either one can serve as the
        // source; only matching, nonzero lengths are checked.
        require(spValues.size == dpValues.size && spValues.isNotEmpty()) { "Array lengths must match and be nonzero" }
    }

    override fun spToDp(sp: Float): Float = interpolateCurve(sp, spValues, dpValues)

    override fun dpToSp(dp: Float): Float = interpolateCurve(dp, dpValues, spValues)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (other !is FontScaleConverter) {
            return false
        }

        return spValues.contentEquals(other.spValues) && dpValues.contentEquals(other.dpValues)
    }

    /**
     * Combines both content hashes so it agrees with the content-based equals.
     */
    override fun hashCode(): Int = 31 * spValues.contentHashCode() + dpValues.contentHashCode()

    override fun toString(): String {
        val fromSp = spValues.contentToString()
        val toDp = dpValues.contentToString()
        return "FontScaleConverter{fromSpValues=$fromSp, toDpValues=$toDp}"
    }

    companion object {
        private fun interpolateCurve(f: Float, sourceValues: FloatArray, targetValues: FloatArray): Float {
            val abs = abs(f)
            val signum = sign(f)
            // On a miss this returns minus the insertion point minus one; the next two lines turn
            // it back into the insertion point.
            var index = sourceValues.binarySearch(abs)
            val lerp: Float
            if (index >= 0) {
                lerp = targetValues[index]
            } else {
                index++
                index = -index
                // With sources [1, 2] and abs 3 the insertion point is 2, so 2 - 1 >= 1 and the
                // last pair's ratio is applied to f, which keeps its own sign.
                if (index - 1 >= sourceValues.size - 1) {
                    // Beyond the last entry: scale by the ratio of the last pair
                    val lastSource = sourceValues[sourceValues.size - 1]
                    val lastTarget = targetValues[sourceValues.size - 1]
                    return if (lastSource == 0f) 0f else {
                        f * (lastTarget / lastSource)
                    }
                }
                val i = index - 1
                val startSource: Float
                val startTarget: Float
                val endSource: Float
                val endTarget: Float
                // An insertion point of 0 means abs lies below the first source entry.
                if (i == -1) {
                    // Below the first entry: interpolate from zero
                    startSource = 0f
                    startTarget = 0f
                    endSource = sourceValues[0]
                    endTarget = targetValues[0]
                } else {
                    startSource = sourceValues[i]
                    startTarget = targetValues[i]
                    endSource = sourceValues[index]
                    endTarget = targetValues[index]
                }
                // With sources [1, 2] and abs 1.5 the insertion point is 1, so the segment runs
                // from pair 0 to pair 1.
                lerp = LinearInterpolator.interpolate(startTarget, endTarget, startSource, endSource, abs)
            }
            // Negative inputs mirror positive ones, so -1.5 gives the negated result for 1.5.
            return lerp * signum
        }
    }
}
