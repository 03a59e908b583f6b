/*
 * Shows a two-stage picker, switching between a date dialog and a time dialog through the
 * remembered mode state. The chosen date and the optional time are kept in separate remembered
 * states. Picking a time stores it and returns to the date dialog. Done then merges the date and
 * the time into one Calendar and passes it to onDateTimeSelected.
 */
package app.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.habits.util.copy
import java.util.Calendar

@Composable
fun DateTimePickerDialog(
    onDateTimeSelected: (Calendar) -> Unit,
    onDismissRequest: () -> Unit
) {
    val mode = remember { mutableStateOf(PickerMode.CALENDAR) }
    // Computed once and remembered, so the time dialog always opens at this hour rather than at a
    // previously picked time.
    val defaultTime = remember { defaultTime() }
    val selectedTime = remember { mutableStateOf<TimeOfDay?>(null) }
    val selectedCalendar = rememberSaveable { rememberNowCalendar() }

    when (mode.value) {
        // In DATE mode the time picker is shown; picking or dismissing returns to the calendar.
        PickerMode.DATE -> TimePickerDialog(
            initialTime = defaultTime,
            onTimeSelected = { time -> onTimeSelected(selectedTime, mode, time) },
            onDismissRequest = { showCalendarMode(mode) }
        )

        PickerMode.CALENDAR -> DatePickerDialog(
            selectedTime = selectedTime.value,
            selectedDate = selectedCalendar.value,
            onSelectTimeClick = { switchToDateMode(mode) },
            onDeleteSelectedTimeClick = { clearSelectedTime(selectedTime) },
            onDateSelected = { calendar -> setSelectedDate(selectedCalendar, calendar) },
            onDoneClick = {
                confirmSelection(
                    selectedTime = selectedTime,
                    onDateTimeSelected = onDateTimeSelected,
                    selectedCalendar = selectedCalendar
                )
            },
            onDismissRequest = onDismissRequest
        )
    }
}

// The next full hour from now.
private fun defaultTime(): TimeOfDay {
    val now = Calendar.getInstance()
    // For example, at 14:37 adding an hour gives 15:37 and zeroing the minute gives 15:00. At
    // 23:37 the day rolls over to 00:00, but only the hour and minute are read.
    now.add(Calendar.HOUR, 1)
    now.set(Calendar.MINUTE, 0)
    return TimeOfDay(now.get(Calendar.MINUTE), now.get(Calendar.HOUR_OF_DAY))
}

private fun showCalendarMode(mode: MutableState<PickerMode>) {
    mode.value = PickerMode.CALENDAR
}

private fun onTimeSelected(
    selectedTime: MutableState<TimeOfDay?>,
    mode: MutableState<PickerMode>,
    time: TimeOfDay
) {
    selectedTime.value = time
    // Going back to CALENDAR right after storing the time means the date dialog reappears already
    // showing the new time.
    mode.value = PickerMode.CALENDAR
}

private fun rememberNowCalendar(): MutableState<Calendar> =
    mutableStateOf(Calendar.getInstance())

// Does nothing until a time has been picked.
private fun confirmSelection(
    selectedTime: MutableState<TimeOfDay?>,
    onDateTimeSelected: (Calendar) -> Unit,
    selectedCalendar: MutableState<Calendar>
) {
    val time = selectedTime.value ?: return
    // Only the minute and hour are overwritten below, so the date and any seconds and milliseconds
    // already in the selected calendar carry into the result.
    val result = selectedCalendar.value.copy()
    result.apply {
        set(Calendar.MINUTE, time.minute)
        set(Calendar.HOUR_OF_DAY, time.hour)
    }
    onDateTimeSelected(result)
}

private fun setSelectedDate(selectedCalendar: MutableState<Calendar>, date: Calendar) {
    selectedCalendar.value = date
}

private fun clearSelectedTime(selectedTime: MutableState<TimeOfDay?>) {
    selectedTime.value = null
}

private fun switchToDateMode(mode: MutableState<PickerMode>) {
    mode.value = PickerMode.DATE
}
