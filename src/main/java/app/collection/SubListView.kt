/*
 * Presents the window from offset up to offset plus length of a BackingList as a MutableList,
 * translating every index by adding offset before calling the backing list. Each operation first
 * compares the backing list's modCount with a snapshot and throws ConcurrentModificationException
 * on mismatch. After its own mutations, the view updates its length and refreshes the snapshot so
 * its next call passes. Iteration runs through get, so every step is checked.
 */
package app.collection

import app.runtime.failPrecondition
import java.util.ConcurrentModificationException

internal class SubListView(
    private val backingList: BackingList,
    private val offset: Int,
    toIndex: Int
) : MutableList<Any?> {

    /**
     * Snapshot taken at construction; a modCount change made other than through this view makes
     * its next check throw.
     */
    private var expectedModCount: Int = backingList.modCount
    /**
     * Kept by hand rather than read from the backing list, so every mutating method must adjust
     * it; offset 2 and toIndex 5 give 3 elements at backing indices 2 to 4.
     */
    private var length: Int = toIndex - offset

    private fun checkModCount() {
        if (backingList.modCount != expectedModCount) {
            throw ConcurrentModificationException()
        }
    }

    override fun add(element: Any?): Boolean {
        checkModCount()
        // The window's end in backing terms is offset plus size, not the backing list's end, so
        // the element lands inside the window.
        backingList.add(size + offset, element)
        length = size + 1
        expectedModCount = backingList.modCount
        return true
    }

    override fun add(index: Int, element: Any?) {
        checkModCount()
        backingList.add(offset + index, element)
        length = size + 1
        expectedModCount = backingList.modCount
    }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
        checkModCount()

        val result = backingList.addAll(index + offset, elements)

        // Length and snapshot change only when the backing call reports a change; otherwise the
        // old snapshot stays.
        if (result) {
            length = size + elements.size
            expectedModCount = backingList.modCount
        }

        return result
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        // Appending to the window means inserting at its own end, index size.
        return addAll(size, elements)
    }

    override fun clear() {

        // An empty window returns without checking modCount or touching the backing list.
        if (size > 0) {
            checkModCount()

            backingList.removeRange(offset, offset + size)
            length = 0
            expectedModCount = backingList.modCount
        }
    }

    override fun contains(element: Any?): Boolean {
        return indexOf(element) >= 0
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        // Stops at the first missing element; an empty collection yields true.
        elements.forEach { if (!contains(it)) return false }
        return true
    }

    override fun get(index: Int): Any? {
        checkModCount()
        checkElementIndex(index, size)
        return backingList[offset + index]
    }

    override fun indexOf(element: Any?): Int {
        checkModCount()
        for (index in offset until offset + size) {
            // Converts back to a window index: a match at backing index 4 with offset 2 returns 2.
            if (element == backingList[index]) return index - offset
        }
        return -1
    }

    override val size: Int
        get() = length

    override fun isEmpty(): Boolean {
        return size == 0
    }

    override fun iterator(): MutableIterator<Any?> {
        return listIterator()
    }

    override fun lastIndexOf(element: Any?): Int {
        checkModCount()

        // Scanning backward makes the last occurrence win; for an empty window the range is empty
        // and -1 results.
        for (index in (offset + size - 1) downTo offset) {
            if (element == backingList[index]) return index - offset
        }

        return -1
    }

    override fun listIterator(): MutableListIterator<Any?> {
        return listIterator(0)
    }

    override fun remove(element: Any?): Boolean {
        val index = indexOf(element)

        return if (index >= 0) {
            removeAt(index)
            true
        } else {
            false
        }
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        var modified = false

        elements.forEach {
            // Repeats until no occurrence is left, rescanning the window from its start for each
            // removal.
            while (remove(it)) modified = true
        }

        return modified
    }

    override fun removeAt(index: Int): Any? {
        checkModCount()
        val element = backingList.removeAt(offset + index)
        length = size - 1
        expectedModCount = backingList.modCount

        return element
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        checkModCount()
        // The returned value is used as the number of removed elements to shrink length.
        val removedCount = backingList.retainAllInRange(elements, offset, offset + size)

        return if (removedCount > 0) {
            expectedModCount = backingList.modCount
            length = size - removedCount
            true
        } else {
            false
        }
    }

    override fun set(index: Int, element: Any?): Any? {
        // Checks the index against the window size before checking modCount.
        checkElementIndex(index, size)
        checkModCount()
        val oldElement = backingList.set(index + offset, element)
        expectedModCount = backingList.modCount
        return oldElement
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> {
        // Bounds are relative to this view, and fromIndex equal to toIndex gives an empty view.
        // The new view shares backingList with its own snapshot, so a mutation through either one
        // that changes modCount makes the other throw on its next check.
        if (fromIndex < 0 || fromIndex > toIndex || toIndex > size) {
            failPrecondition("fromIndex or toIndex are out of bounds")
        }
        checkModCount()
        return SubListView(backingList, fromIndex + offset, toIndex + offset)
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        checkModCount()
        // The cursor stores the position before the requested index, so listIterator(0) starts at
        // -1.
        return SubListIterator(index - 1, this)
    }

    private class SubListIterator(private var index: Int, private val
    subList: SubListView
    ) : MutableListIterator<Any?> {

        override fun add(element: Any?) {
            modificationError()
        }

        override fun hasNext(): Boolean {
            // The cursor holds the last position returned by next; from -1, next checks position
            // 0, returns subList[0] and moves to 0, while previous returns subList at the cursor
            // and then steps back.
            return index < subList.size - 1
        }

        override fun hasPrevious(): Boolean {
            return index >= 0
        }

        override fun next(): Any? {
            checkElementIndex(index + 1, subList.size)
            return subList[++index]
        }

        override fun nextIndex(): Int {
            return index + 1
        }

        override fun previous(): Any? {
            checkElementIndex(index, subList.size)

            return subList[index--]
        }

        override fun previousIndex(): Int {
            return index
        }

        override fun remove() {
            modificationError()
        }

        override fun set(element: Any?) {
            modificationError()
        }
    }
}
