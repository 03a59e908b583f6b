/*
 * Formats epoch-millisecond timestamps as dd-MM-yyyy day keys, using the default time zone and
 * locale.
 */
package app.calendar

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatDateKey(timestamp: Long): String {
    return formatDate(timestamp)
}
private fun formatDate(timestamp: Long): String {
    val date = Date(timestamp)
    return SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(date)
}
