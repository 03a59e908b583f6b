/*
 * Renders a month picker: a header whose arrows step the displayed month, then a seven-column grid
 * of weekday labels followed by day cells. CalendarView keeps the displayed month as its own
 * state, seeded once from selectedDate. selectedDate itself only decides which cell is
 * highlighted. Each arrow replaces that state with a shifted calendar, which rebuilds the grid's
 * daysOfMonth list. Tapping an enabled day reports that day's calendar through onDateSelected.
 */
package app.home.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.habits.util.CalendarUtils

@Composable
fun CalendarView(
    modifier: Modifier = Modifier,
    selectedDate: Calendar,
    onDateSelected: (Calendar) -> Unit
) {
    // remember has no key, so a later selectedDate moves the highlight but not the displayed
    // month. Only the arrows change currentDate.
    var currentDate by remember { mutableStateOf(selectedDate) }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CalendarHeader(
            calendar = currentDate,
            onPreviousMonth = { shiftToPreviousMonth(currentDate, setDate = { currentDate = it }) },
            onNextMonth = { shiftToNextMonth(currentDate, setDate =  { currentDate = it }) }
        )
        // The grid lays out the displayed month but highlights by the caller's selectedDate, so
        // the highlight shows only while its month is on screen.
        CalendarGrid(
            calendar = currentDate,
            selectedDate = selectedDate,
            onDateSelected = { date -> onDateSelected(date) }
        )
    }
}

private fun shiftToPreviousMonth(
    calendar: Calendar,
    setDate: (Calendar) -> Unit
) {
    // Calendar.add clamps the day into range, so March 31 minus one month gives the last day of
    // February. The result reaches the state only through setDate.
    setDate(CalendarUtils.copy(calendar).apply { add(Calendar.MONTH, -1) })
}

private fun shiftToNextMonth(
    calendar: Calendar,
    setDate: (Calendar) -> Unit
) {
    setDate(CalendarUtils.copy(calendar).apply { add(Calendar.MONTH, 1) })
}

@Composable
private fun CalendarHeader(
    calendar: Calendar,
    onPreviousMonth: () -> Unit,
    onNextMonth: () -> Unit
) {
    // Created once per header, so it keeps the locale that was default at that moment. The pattern
    // prints the full month name and the year.
    val dateFormat = remember { SimpleDateFormat("MMMM yyyy", Locale.getDefault()) }

    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This checks the displayed calendar, including whatever day of month the arrows carried
        // over, not the selected date.
        val isToday = CalendarUtils.isToday(calendar)
        // Going back is disabled (and the arrow dimmed) while isToday holds
        val color by animateColorAsState(
            targetValue = if (!isToday) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
            },
            label = "tint"
        )

        IconButton(onClick = onPreviousMonth, enabled = !isToday) {
            Icon(
                painter = rememberVectorPainter(Icons.AutoMirrored.Filled.ArrowBack),
                contentDescription = "Previous Month",
                tint = color
            )
        }
        Text(
            text = dateFormat.format(calendar.time),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
        IconButton(onClick = onNextMonth) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                contentDescription = null
            )
        }
    }
}

@Composable
private fun CalendarGrid(
    calendar: Calendar,
    selectedDate: Calendar,
    onDateSelected: (Calendar) -> Unit
) {
    // Captured once when the grid enters composition and reused on every recomposition. It is the
    // reference point for every enabled check.
    val today = remember { Calendar.getInstance() }
    val weekdays = WeekdayLabels.getWeekdayLabels()
    // Keyed on the displayed calendar, so the list is rebuilt only when the arrows swap in a
    // different value.
    val days = remember(calendar) { daysOfMonth(calendar) }

    LazyVerticalGrid(
        columns = GridCells.Fixed(7),
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Labels share the grid and come first, so they fill the leading cells and the day list's
        // blanks line up beneath them.
        items(weekdays) { weekday ->
            Box(
                modifier = Modifier.size(40.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = weekday,
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }

        items(days) { day ->
            // Zero entries pad the grid before the first day of the month
            if (day != 0) {
                val date = CalendarUtils.copy(calendar).apply { set(Calendar.DAY_OF_MONTH, day) }
                val isToday = CalendarUtils.isSameDay(today, date)
                // after compares full instants, and each date keeps the displayed calendar's time
                // of day. The current day may carry an earlier time than today, so it needs
                // isToday to stay enabled. Every earlier day is disabled.
                val isEnabled = isToday || date.after(today)

                CalendarDay(
                    day = day,
                    isSelected = CalendarUtils.isSameDay(date, selectedDate),
                    isEnabled = isEnabled,
                    isToday = isToday,
                    onClick = { onDateSelected(date) }
                )
            } else {
                Box(modifier = Modifier.size(40.dp))
            }
        }
    }
}

@Composable
private fun CalendarDay(
    day: Int,
    isSelected: Boolean,
    isEnabled: Boolean,
    isToday: Boolean,
    onClick: (Int) -> Unit
) {
    val backgroundColor by animateColorAsState(
        targetValue = if (isSelected) MaterialTheme.colorScheme.primary else Color.Transparent,
        animationSpec = tween(),
        label = "BackgroundColor"
    )

    TextButton(
        onClick = { onClick(day) },
        modifier = Modifier.size(40.dp),
        enabled = isEnabled,
        contentPadding = PaddingValues(0.dp)
    ) {
        // Branch order sets priority: a selected cell uses onPrimary even when it is today, and
        // only disabled days get the half-alpha tint.
        val textColor = when {
            isSelected -> MaterialTheme.colorScheme.onPrimary
            isToday -> MaterialTheme.colorScheme.primary
            isEnabled -> MaterialTheme.colorScheme.onSurface
            else -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
        }

        Box(
            modifier = Modifier.size(36.dp).background(backgroundColor, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = day.toString(),
                color = textColor,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

private fun daysOfMonth(calendar: Calendar): List<Int> {
    val days = mutableListOf<Int>()
    val dateCopy = CalendarUtils.copy(calendar).apply {
        set(Calendar.DAY_OF_MONTH, 1)
    }

    val firstDayOfWeek = dateCopy.firstDayOfWeek
    // Counts blank cells from the week's first day to the 1st. DAY_OF_WEEK runs from Sunday=1 to
    // Saturday=7, and adding 7 keeps the difference non-negative. With Sunday first and the 1st on
    // a Wednesday, (4 - 1 + 7) % 7 = 3. With Monday first and the 1st on a Sunday, (1 - 2 + 7) % 7
    // = 6.
    val leadingBlanks = (dateCopy.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7

    if (leadingBlanks > 0) {
        repeat(leadingBlanks) { days.add(0) }
    }

    // This gives this month's real length, such as 29 for February in a leap year. No blanks
    // follow the last day.
    val lastDay = dateCopy.getActualMaximum(Calendar.DAY_OF_MONTH)
    days.addAll(1..lastDay)

    return days
}
