package app.habit.stats

import android.graphics.Bitmap
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixvilin.pushnote.R
import app.ui.common.ScreenScaffold
import app.ui.common.performHapticFeedback
import app.habit.ui.components.CaptureBox
import app.ui.sheet.OptionsBottomSheet
import app.ui.sheet.SheetOption
import app.ui.sheet.TopBar
import app.ui.theme.ScreenBackground
import features.habitdetails.components.ChartSharePreview
import features.habitdetails.components.ChartType
import features.habitdetails.components.HabitChartCard
import features.habits.components.HabitFormSheet
import kotlinx.coroutines.launch

/**
 * Shows the chart preview in a modal sheet and turns it into a bitmap on demand. The Share button
 * sets captureRequested, CaptureBox renders the preview into a bitmap and hands it to
 * onBitmapCaptured, and onCaptureFinished clears the flag again. The sheetState default applies
 * only when the caller passes none; HabitDetails always passes its own so it can animate the sheet
 * away itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ChartShareBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    habitName: String,
    subtitle: String,
    habitColor: Color,
    chartType: ChartType,
    chartData: List<Pair<String, Int>>,
    onDismiss: () -> Unit,
    onBitmapCaptured: (Bitmap) -> Unit
) {
    // When true, CaptureBox renders the preview into a bitmap
    var captureRequested by remember { mutableStateOf(false) }
    // A swipe or a scrim tap calls onDismiss, the same callback as the Close button, so every way
    // of closing goes through the caller's hide-then-notify sequence.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState
    ) {
        // The caller's modifier is applied to this inner column, not to the sheet itself, so it
        // shapes only the content area.
        Column(modifier = modifier.fillMaxWidth().padding(16.dp)) {
            // The flag must be reset in onCaptureFinished: if it stayed true, a second Share press
            // would write the same value, and CaptureBox would see no change and capture nothing.
            CaptureBox(
                onBitmapCaptured = onBitmapCaptured,
                capture = captureRequested,
                onCaptureFinished = { captureRequested = false }
            ) {
                // The preview is drawn from the same chartData, color and chartType the details
                // screen uses, so the captured image matches the chart the user was looking at.
                ChartSharePreview(
                    title = habitName,
                    subtitle = subtitle,
                    data = chartData,
                    color = habitColor,
                    chartType = chartType
                )
            }
            Spacer(Modifier.height(24.dp))
            // Pressing Share only raises the flag. The bitmap arrives later and asynchronously
            // through onBitmapCaptured, so nothing here waits for the capture.
            Button(
                onClick = { captureRequested = true },
                modifier = Modifier.fillMaxWidth().height(50.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = habitColor)
            ) { Text(stringResource(R.string.share)) }
            Spacer(Modifier.height(8.dp))
            // Close goes through the same onDismiss path as swiping the sheet down.
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth().height(50.dp),
                shape = RoundedCornerShape(12.dp)
            ) {
                Text(stringResource(R.string.close))
            }
        }
    }
}

/**
 * Renders one habit's statistics from the view model's state and forwards every user action back
 * to the view model. Overlays such as the menu, edit form, delete dialog and share sheet are each
 * driven by a flag in the Success state. The screen never flips those flags itself, so an overlay
 * appears or disappears only when the view model publishes a new state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HabitDetails(
    viewModel: HabitDetailsViewModel = hiltViewModel(),
    habitId: Long,
    onEditCompletionsClick: (Long) -> Unit,
    onBackPressed: () -> Unit
) {
    // Reading .value here makes the whole function recompose on every new state. Collection pauses
    // while the lifecycle is below STARTED.
    val state = viewModel.state.collectAsStateWithLifecycle().value
    // The title is keyed by habitId, so switching to another habit resets it to empty until that
    // habit's Success state arrives.
    val title = remember(habitId) { mutableStateOf("") }
    val haptic = LocalHapticFeedback.current
    // This sheet state is created at the screen level, unlike the menu's, so the share sheet's
    // onDismiss can await hide() on it before the view model clears the flag.
    val shareSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Coroutines launched from this scope are cancelled when HabitDetails leaves the composition.
    val scope = rememberCoroutineScope()
    ScreenScaffold(
        background = ScreenBackground.Secondary,
        topBar = {
            TopBar(title = title.value, onNavigationClick = onBackPressed) {
                // The menu button only notifies the view model. The sheet shows once
                // showMenuBottomSheet becomes true.
                IconButton(onClick = viewModel::onMenuClick) {
                    Icon(Icons.Default.MoreVert, contentDescription = null)
                }
            }
        }
    ) {
        // Any state other than Success shows an empty scaffold with a blank title.
        if (state is HabitDetailsState.Success) {
            // The top bar sits outside this block, so the name is copied into title for it to
            // read.
            title.value = state.habitName
            // The list has three items in this order: a pair of streak cards, the chart card, and
            // a pair of total cards.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                item {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Each card has weight 1f, so the two split the row width equally. The
                        // fixed 150dp height gives the card's inner weighted spacer a bounded
                        // space to fill.
                        StreakStatsCard(
                            modifier = Modifier.weight(1f).height(150.dp),
                            label = stringResource(2131820957),
                            count = state.currentStreak,
                            icon = painterResource(2131165346),
                            color = state.color.color
                        )
                        // This card is identical to the first except it shows state.bestStreak.
                        StreakStatsCard(
                            modifier = Modifier.weight(1f).height(150.dp),
                            label = stringResource(2131820960),
                            count = state.bestStreak,
                            icon = painterResource(2131165406),
                            color = state.color.color
                        )
                    }
                }
                item {
                    // The arguments are passed by position, so their order must follow
                    // HabitChartCard's parameter list. The share flag is state.chartPeriodTotal >
                    // 0, so a period with zero completions (a total of 0) disables sharing.
                    HabitChartCard(
                        Modifier.fillMaxWidth(),
                        state.chartData,
                        state.color.color,
                        state.chartType,
                        { chartType ->
                            if (chartType != state.chartType) {
                                // Haptics and the view model call fire only on a real change:
                                // tapping the chart type already selected does nothing.
                                performHapticFeedback(haptic)
                                viewModel.onChartTypeChange(chartType)
                            }
                        },
                        state.timeRange,
                        { timeRange ->
                            if (timeRange != state.timeRange) {
                                // The same guard applies to the time range. Reselecting the
                                // current range neither vibrates nor reloads.
                                performHapticFeedback(haptic)
                                viewModel.onTimeRangeChange(timeRange)
                            }
                        },
                        state.chartPeriodTotal > 0,
                        {
                            performHapticFeedback(haptic)
                            // This only asks the view model to share. The share sheet itself is
                            // shown further down, once state.showChartShareBottomSheet is true.
                            viewModel.onShareClick()
                        }
                    )
                }
                item {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // This card shows state.totalCount with the same layout and color as the
                        // streak cards.
                        StreakStatsCard(
                            modifier = Modifier.weight(1f).height(150.dp),
                            label = stringResource(2131820640),
                            count = state.totalCount,
                            icon = painterResource(2131165405),
                            color = state.color.color
                        )
                        // This card shows state.totalCurrentMonth.
                        StreakStatsCard(
                            modifier = Modifier.weight(1f).height(150.dp),
                            label = stringResource(2131820585),
                            count = state.totalCurrentMonth,
                            icon = painterResource(2131165370),
                            color = state.color.color
                        )
                    }
                }
            }
            if (state.showMenuBottomSheet) {
                // This is remembered inside the if, so each opening of the menu gets a fresh sheet
                // state. It is dropped once showMenuBottomSheet turns false.
                val menuSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                // Being remembered inside the if, this scope is dropped together with the menu,
                // which cancels any hide-and-navigate coroutine still running at that moment.
                val menuScope = rememberCoroutineScope()
                // The arguments are by position: the sheet state, the three options, then the
                // dismiss callback passed to the view model.
                OptionsBottomSheet(
                    menuSheetState,
                    listOf(
                        SheetOption(
                            icon = painterResource(2131165368),
                            title = stringResource(2131820656),
                            onClick = viewModel::onEditClick,
                            trailing = {
                                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                            }
                        ),
                        SheetOption(
                            icon = painterResource(2131165367),
                            title = stringResource(2131820655),
                            onClick = {
                                menuScope.launch {
                                    // hide() suspends until the sheet's closing animation ends, so
                                    // navigation to the completions editor starts only after the
                                    // menu is gone.
                                    menuSheetState.hide()
                                    onEditCompletionsClick(habitId)
                                }
                            },
                            trailing = {
                                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                            }
                        ),
                        SheetOption(
                            icon = painterResource(2131165363),
                            title = stringResource(2131820648),
                            tint = MaterialTheme.colorScheme.error,
                            onClick = viewModel::onDeleteClick
                        )
                    ),
                    viewModel::onMenuBottomSheetDismissRequest
                )
            }
            // The form opens in edit mode, prefilled with the current name and color. On save,
            // habitId is added to the values so the view model knows which habit to update.
            if (state.showEditBottomSheet) {
                HabitFormSheet(
                    name = state.habitName,
                    color = state.color,
                    isEditMode = true,
                    onSave = { name, color -> viewModel.updateHabit(habitId, name, color) },
                    onDismissRequest = viewModel::onEditBottomSheetDismissRequest
                )
            }
            // Dismissing the dialog from outside and pressing Cancel both call the same view model
            // method.
            if (state.showConfirmDeleteDialog) {
                Dialog(onDismissRequest = viewModel::onConfirmDeleteDialogDismissRequest) {
                    Card(
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
                    ) {
                        Column(
                            modifier = Modifier.padding(8.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            Text(
                                text = stringResource(2131820649),
                                modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp),
                                color = MaterialTheme.colorScheme.onSurface,
                                style = MaterialTheme.typography.titleMedium
                            )
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                TextButton(
                                    onClick = viewModel::onConfirmDeleteDialogDismissRequest,
                                    colors = ButtonDefaults.textButtonColors(
                                        contentColor = MaterialTheme.colorScheme.onSurface
                                    )
                                ) { Text(stringResource(android.R.string.cancel)) }
                                Spacer(Modifier.width(8.dp))
                                // The delete is requested and the screen navigates back
                                // immediately. Nothing here waits for deleteHabit to finish.
                                TextButton(onClick = {
                                    viewModel.deleteHabit(habitId)
                                    onBackPressed()
                                }) { Text(stringResource(android.R.string.ok)) }
                            }
                        }
                    }
                }
            }
            // The subtitle is computed by state.chartSubtitle() on each recomposition, not stored
            // in the state.
            if (state.showChartShareBottomSheet) {
                ChartShareBottomSheet(
                    sheetState = shareSheetState,
                    habitName = state.habitName,
                    subtitle = state.chartSubtitle(),
                    habitColor = state.color.color,
                    chartType = state.chartType,
                    chartData = state.chartData,
                    onDismiss = {
                        scope.launch {
                            // The sheet is hidden before the view model is told. If the flag were
                            // cleared first, the if above would drop ChartShareBottomSheet
                            // mid-animation and the sheet would vanish abruptly.
                            shareSheetState.hide()
                            viewModel.onShareSheetDismissed()
                        }
                    },
                    onBitmapCaptured = viewModel::onBitmapCaptured
                )
            }
        }
    }
    // This runs after the first composition and again whenever habitId changes, cancelling the
    // previous load. Until the load yields Success, the screen stays blank.
    LaunchedEffect(habitId) {
        viewModel.loadHabit(habitId)
    }
}

/**
 * This card puts a label and a circular icon in a top row, with the count pinned to the bottom by
 * a weighted spacer. It relies on the caller giving it a fixed height, as HabitDetails does with
 * 150dp.
 */
@Composable
private fun StreakStatsCard(
    modifier: Modifier = Modifier,
    label: String,
    count: Int,
    icon: Painter,
    color: Color
) {
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(Modifier.padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With weight 1f the label takes whatever width the icon leaves. Long labels wrap
                // to at most two lines and then end in an ellipsis.
                Text(
                    text = label,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(Modifier.width(4.dp))
                // The modifier order matters here. clip comes before background so the fill is
                // circular, and size 34dp followed by padding 6dp leaves a 22dp glyph. A change of
                // habit color fades over 2000ms instead of jumping.
                Icon(
                    painter = icon,
                    contentDescription = label,
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(animateColorAsState(color, tween(2000)).value)
                        .size(34.dp)
                        .padding(6.dp),
                    tint = Color.White
                )
            }
            // Inside a Column, a weighted spacer absorbs the leftover height, pushing the count to
            // the card's bottom edge. This only works because the card's height is bounded.
            Spacer(Modifier.weight(1f))
            Text(
                text = count.toString(),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineMedium
            )
        }
    }
}
