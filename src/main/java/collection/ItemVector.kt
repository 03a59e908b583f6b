package collection

/**
 * A growable array read through its content array: Compose runtime's MutableVector, whose
 * constructor and content are internal to that library, with the calls ScrollCaptureController makes.
 */
class ItemVector<T>(content: Array<T?>, size: Int) {
    var content: Array<T?> = content
        private set

    var size: Int = size
        private set

    fun add(element: T) {
        if (size == content.size) content = content.copyOf(maxOf(16, size * 2))
        content[size++] = element
    }

    @Suppress("UNCHECKED_CAST")
    fun sortWith(comparator: Comparator<in T>) = (content as Array<T>).sortWith(comparator, 0, size)
}
