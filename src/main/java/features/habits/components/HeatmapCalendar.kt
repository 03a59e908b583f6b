/*
 * Renders a habit's history as a horizontally scrolling grid of rounded 12dp cells, one column per
 * week. HeatmapCalendar gets week columns of (date string, status) pairs from
 * HeatmapDays.buildDays and passes each day to HeatmapDayBox. Each box starts at the inactive
 * shade, waits a random 100–500 ms on first show, then animates to the color shadeForDay picks. A
 * day is completed only when its dd-MM-yyyy string is in completedDays, so callers must use that
 * format.
 */
package features.habits.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import colors.inRangeShade
import colors.inactiveShade
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlin.random.Random

/**
 * Draws 52 week columns; color is the base color that completed days keep and that other
 * days are shaded from.
 */
@Composable
fun HeatmapCalendar(
    modifier: Modifier = Modifier,
    completedDays: Set<String>,
    color: Color,
    startDate: Calendar
) {
    // Gün listesi yalnızca başlangıç tarihi değişince yeniden hesaplanır
    val weeks = remember(startDate) {
        HeatmapDays.buildDays(startDate)
    }

    // Yatayda kaydırılacak bir LazyRow (derinlik iki seviye, ilk düzey hafta listesi, ikinci düzey her haftadaki gün sütunları)
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp),
        reverseLayout = true,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Weeks come newest first, and reverseLayout places the first item at the end, so the
        // current week sits on the right and older weeks extend left.
        items(weeks) { weekColumn ->
            LazyColumn(
                reverseLayout = true,
                verticalArrangement = Arrangement.spacedBy(4.dp),
                userScrollEnabled = false
            ) {
                // Each week lists its last day first, so the reversed column puts that day at the
                // bottom.
                items(weekColumn) { (dateStr, status) ->
                    HeatmapDayBox(dateStr, completedDays, status, color)
                }
            }
        }
    }
}

@Composable
private fun HeatmapDayBox(
    dayStr: String,
    completedDays: Set<String>,
    status: HeatmapDays.DayStatus,
    color: Color
) {
    var hasAppeared by remember(dayStr) { mutableStateOf(false) }
    // This state is not keyed, so a recolor animates from the cell's previous color.
    var localColorValue by remember {
        mutableStateOf(color.inactiveShade())
    }

    LaunchedEffect(dayStr, completedDays, status, color) {
        // İlk gösterimde renk geçişi rastgele bir gecikmeyle başlar
        if (!hasAppeared) delay(Random.nextLong(100, 500))
        localColorValue = shadeForDay(dayStr, completedDays, status, color)
        // This is set after the color, so if a key change cancels the effect during the delay, the
        // next run delays again.
        hasAppeared = true
    }

    val animatedHeatmapColor by animateColorAsState(
        targetValue = localColorValue,
        label = "heatmapBackgroundColor"
    )

    // Hücre çizimi
    Box(
        modifier = Modifier
            .size(12.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(animatedHeatmapColor)
    )
}

// Yardımcı funcs
private fun shadeForDay(
    dayStr: String,
    completedDays: Set<String>,
    status: HeatmapDays.DayStatus,
    color: Color
): Color {
    var shade: Color = color
    // Completion overrides status: a completed day keeps the base color even if it is AFTER_TODAY.
    // BEFORE_START and AFTER_TODAY days both get the inactive shade.
    if (!completedDays.contains(dayStr)) {
        shade = if (status == HeatmapDays.DayStatus.IN_RANGE) {
            shade.inRangeShade()
        } else {
            shade.inactiveShade()
        }
    }
    return shade
}
