/*
 * Tests SubListView as a window over positions 2 up to but not including 5 of a BackingList.
 * Writes through the view reach the list, and list writes show in the view. removeAll drops every
 * matching element, and a change to the list's size made outside the view fails the view's next
 * read.
 */
package library

import app.collection.BackingList
import app.collection.SubListView
import org.junit.Assert.assertEquals
import org.junit.Test

class SubListViewTest {
    private val backing = BackingList(listOf(0, 1, 2, 3, 4, 5))
    private val view = SubListView(backing, 2, 5)

    @Test
    fun writesGoThroughToTheList() {
        view.add(9)
        view.removeAt(0)
        view[0] = 7
        // The view starts as 2, 3, 4. add appends 9 just before the list's 5, removeAt(0) drops 2,
        // and setting index 0 turns 3 into 7.
        assertEquals(listOf(7, 4, 9), view.toList())
        assertEquals(listOf(0, 1, 7, 4, 9, 5), (0..5).map { backing[it] })
    }

    @Test
    fun aValueSetInTheListShowsThroughTheView() {
        backing[2] = "E"
        assertEquals("E", view[0])
    }

    @Test
    fun removeAllTakesEveryCopy() {
        view.add(2)
        assertEquals(true, view.removeAll(listOf(2)))
        assertEquals(listOf(3, 4), view.toList())
        assertEquals(listOf(0, 1, 3, 4, 5), (0..4).map { backing[it] })
    }

    @Test(expected = ConcurrentModificationException::class)
    fun anOutsideChangeFailsTheView() {
        backing.add(0, -1)
        view[0]
    }
}
