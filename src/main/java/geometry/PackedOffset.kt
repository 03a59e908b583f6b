package geometry

import androidx.compose.ui.unit.IntOffset

/** The coordinates of Compose's IntOffset, which packs both in one Long. */
object PackedOffset {
    fun x(offset: IntOffset): Int = offset.x

    fun y(offset: IntOffset): Int = offset.y
}
