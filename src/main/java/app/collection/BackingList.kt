package app.collection

/**
 * The list a SubListView is a window on. It stands for Compose runtime's SnapshotStateList, whose
 * modification count and range calls are internal to that library; so it is written here with the
 * calls SubListView makes. As there, only a structural change (add, remove) counts one
 * modification; a set does not.
 */
internal class BackingList(elements: Collection<Any?>) {
    private val items = ArrayList(elements)

    var modCount = 0
        private set

    operator fun get(index: Int): Any? = items[index]

    operator fun set(index: Int, element: Any?): Any? = items.set(index, element)

    fun add(index: Int, element: Any?) {
        items.add(index, element)
        modCount++
    }

    fun addAll(index: Int, elements: Collection<Any?>): Boolean = items.addAll(index, elements).also { if (it) modCount++ }

    fun removeAt(index: Int): Any? = items.removeAt(index).also { modCount++ }

    fun removeRange(fromIndex: Int, toIndex: Int) {
        items.subList(fromIndex, toIndex).clear()
        modCount++
    }

    /** Keeps only elements in fromIndex until toIndex; returns how many were removed. */
    fun retainAllInRange(elements: Collection<Any?>, fromIndex: Int, toIndex: Int): Int {
        val before = items.size
        if (items.subList(fromIndex, toIndex).retainAll(elements)) modCount++
        return before - items.size
    }
}

internal fun checkElementIndex(index: Int, size: Int) {
    if (index !in 0 until size) throw IndexOutOfBoundsException("index ($index) is out of bound of [0, $size)")
}

internal fun modificationError(): Nothing = error("Cannot modify a state list through an iterator")
