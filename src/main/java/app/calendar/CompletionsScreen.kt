/*
 * Shows a habit's completions as a scrolling list of month calendars and lets the user toggle
 * days. CompletionsScreen asks the view model to load months for habitId, collects its state and
 * draws one CalendarCard per entry in calendarMonths, all tinted with the state's color. Each card
 * draws weekday headers in locale order above a seven-column grid of days. Tapping an enabled day
 * goes through DaySelectAction, which plays haptic feedback, and then DaySelectHandler, which asks
 * the view model to toggle that day for habitId.
 */
package app.calendar

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.common.ScreenScaffold
import app.ui.sheet.TopBar
import app.ui.theme.ScreenBackground
import com.ixvilin.pushnote.R
import java.text.DateFormatSymbols
import java.util.Calendar

@Composable
fun CompletionsScreen(
	viewModel: CompletionsViewModel = hiltViewModel(),
	habitId: Long,
	onBackPressed: () -> Unit
) {
	ScreenScaffold(background = ScreenBackground.Plain, topBar = {
		TopBar(
            stringResource(R.string.completions),
            onNavigationClick = onBackPressed
		)
	}) {
		// Collection pauses while the lifecycle is below STARTED, so the list only updates while
		// the screen is visible.
		val state by viewModel.state.collectAsStateWithLifecycle()

		LazyColumn(
			Modifier.fillMaxSize(),
			contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp),
			verticalArrangement = Arrangement.spacedBy(16.dp)
		) {
			val months = state.calendarMonths
			// Null fade specs turn off fade-in and fade-out, so only the position change of a
			// month card is animated.
			items(months) { month ->
				CalendarCard(
					modifier = Modifier.animateItem(
						fadeInSpec = null,
						fadeOutSpec = null
					),
					monthName = month.name,
					days = month.days,
					color = state.color,
					onDayClick = DaySelectHandler(viewModel, habitId)
				)
			}
		}
	}

	// Keyed on habitId, so the months are loaded again only when the habit changes, not on every
	// recomposition.
	LaunchedEffect(habitId) {
		viewModel.loadCalendarMonths(habitId)
	}
}

@Composable
fun CalendarCard(
	modifier: Modifier = Modifier,
	monthName: String,
	days: List<CalendarDay>,
	color: Color,
	onDayClick: (CalendarDay) -> Unit
) {
	val haptic = LocalHapticFeedback.current
	// Kept across recompositions until monthName changes; it is read only for the default locale's
	// first day of the week.
	val calendar = remember(monthName) { Calendar.getInstance() }
	val shortWeekdays = DateFormatSymbols.getInstance().shortWeekdays
	// Example: firstDayOfWeek 2 gives indexes 2..7 and then 1, which is Monday through Saturday
	// followed by Sunday; index 0 of shortWeekdays is never read.
	val firstDayOfWeek = calendar.firstDayOfWeek
	// Weekday headers start at the locale's first day of the week and wrap around
	val weekdayNames = (firstDayOfWeek..7).map { shortWeekdays[it] } +
		(1 until firstDayOfWeek).map { shortWeekdays[it] }

	Card(
		modifier = modifier.fillMaxWidth(),
		colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainer),
		elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
	) {
		Column(Modifier.padding(16.dp).fillMaxWidth()) {
			Text(
				monthName,
				color = MaterialTheme.colorScheme.onSurface,
				style = MaterialTheme.typography.titleMedium
			)
			Spacer(Modifier.height(32.dp))
			Row(Modifier.fillMaxWidth()) {
				for (dayName in weekdayNames) {
					Text(
						dayName,
						Modifier.weight(1f),
						color = MaterialTheme.colorScheme.onSurface,
						textAlign = TextAlign.Center,
						style = MaterialTheme.typography.bodySmall
					)
				}
			}
			Spacer(Modifier.height(16.dp))
			// The bounded height and disabled scrolling let this grid sit inside the outer
			// LazyColumn, which cannot measure a nested vertical list with unbounded height, and
			// vertical drags go to the outer list. With reverseLayout, rows stack from the bottom
			// up, so the first entries of days fill the bottom row.
			LazyVerticalGrid(
				columns = GridCells.Fixed(7),
				modifier = Modifier.fillMaxWidth().heightIn(max = 300.dp),
				reverseLayout = true,
				verticalArrangement = Arrangement.spacedBy(8.dp),
				horizontalArrangement = Arrangement.spacedBy(8.dp),
				userScrollEnabled = false
			) {
				// The fill color fades between the habit color and transparent when a day's
				// completion changes.
				items(days) { day ->
					val background by animateColorAsState(
						if (day is CalendarDay.CompletedDay) color else Color.Transparent
					)
					// Completed days can always be tapped; any other day is cast to IncompleteDay
					// and can be tapped only when it is active.
					Box(
						Modifier
							.aspectRatio(1f)
							.clip(CircleShape)
							.background(background)
							.clickable(enabled = day is CalendarDay.CompletedDay || (day as CalendarDay.IncompleteDay).active, onClick = DaySelectAction(haptic, onDayClick, day)),
						contentAlignment = Alignment.Center
					) {
						// A day number of zero or below still takes a grid slot but shows no
						// number.
						Text(if (day.dayOfMonth() > 0) day.dayOfMonth().toString() else "")
					}
				}
			}
		}
	}
}
