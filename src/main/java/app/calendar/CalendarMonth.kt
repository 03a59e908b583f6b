/*
 * Pairs a month's name with its ordered calendar days, completed or not.
 */
package app.calendar

data class CalendarMonth(val name: String, val days: List<CalendarDay>)
