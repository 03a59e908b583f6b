package app.home.ui

/** What DateTimePickerDialog shows: the calendar, or (DATE) the time picker. */
enum class PickerMode { CALENDAR, DATE }
