/*
 * Models one calendar day as either completed, holding a log entity id, or incomplete, holding an
 * active flag. Both also carry a day of month, a formatted date and a timestamp.
 */
package app.calendar

sealed class CalendarDay {
  abstract fun dayOfMonth(): Int
  abstract fun formattedDate(): String

  data class CompletedDay(
    private val dayOfMonth: Int,
    private val formattedDate: String,
    val timestamp: Long,
    val logEntityId: Long
  ) : CalendarDay() {
    /**
     * Day and date are private constructor values, so callers can read them only through the base
     * type's accessors.
     */
    override fun dayOfMonth() = dayOfMonth
    override fun formattedDate() = formattedDate
  }

  data class IncompleteDay(
    private val dayOfMonth: Int,
    private val formattedDate: String,
    val timestamp: Long,
    val active: Boolean
  ) : CalendarDay() {
    override fun dayOfMonth() = dayOfMonth
    override fun formattedDate() = formattedDate
  }

}
