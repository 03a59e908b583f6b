package common

import java.text.DateFormat
import java.util.Date

/**
 * The date and time of a note, as History and Scheduled notes show it, in the user's locale.
 */
object DateFormatter {
    fun format(time: Long): String =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(time))
}
