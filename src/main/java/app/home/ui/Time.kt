package app.home.ui

/**
 * Minute comes first, so Time(5, 9) means 09:05.
 */
data class Time(val minute: Int = 0, val hour: Int = 0) {
    /**
     * Values below 10 get a leading zero, e.g. 7 gives "07".
     */
    fun formatHour(): String {
        return if (hour < 10) "0$hour" else hour.toString()
    }

    fun formatMinute(): String {
        return if (minute < 10) "0$minute" else minute.toString()
    }
}

/** The pickers name Time as the time of day picked (TimePickerDialog) and shown (DatePickerDialog). */
typealias TimeOfDay = Time
typealias SelectedTime = Time
