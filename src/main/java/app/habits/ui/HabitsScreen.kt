/*
 * Draws the habits list screen from the state held by HabitsViewModel. HabitsScreen reads flags in
 * that state to choose what to show: an empty placeholder, a scrolling list of habit cards, an
 * options bottom sheet or a habit creation sheet. Each habit is drawn either as HabitCompactCard,
 * with its name and a row of tappable days from WeekCompletionRow, or as HabitCard, with its name,
 * a today toggle and a heatmap. AnimatedContent animates the swap between the two when the compact
 * flag changes. The screen keeps no habit data of its own and passes every user action to the view
 * model, while two LaunchedEffects start loading and handle one-shot effects.
 */
package app.habits.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixvilin.pushnote.R
import app.ui.theme.ScreenBackground
import app.ui.common.ScreenScaffold
import app.ui.common.findActivity
import app.ui.common.performHapticFeedback
import app.ui.sheet.OptionsBottomSheet
import app.ui.sheet.SheetOption
import app.ui.sheet.SheetSwitch
import app.ui.sheet.TopBar
import app.ui.theme.dimmed
import features.habits.components.HabitFormSheet
import features.habits.components.HeatmapCalendar
import notification.permission.rememberNotificationPermission

/**
 * The screen's contents come only from view model state, so callers pass just navigation
 * callbacks; onHabitClick receives the habit's id rather than the item, and the Hilt default lets
 * a caller supply its own view model.
 */
@Suppress("ModifierMissing", "MagicNumber", "LongMethod")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HabitsScreen(
    viewModel: HabitsViewModel = hiltViewModel(),
    onHabitClick: (Long) -> Unit,
    onNavigateToPaywall: () -> Unit,
    onNavigationClick: () -> Unit = {},
) {

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and the
    // delegated state makes any block that reads it recompose when a new value arrives.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // This same object is the key of the effect collector below, so that collector restarts only
    // if the view model hands out a different effects object.
    val effects = viewModel.effects
    val haptic = LocalHapticFeedback.current
    // The permission handle is created during composition because the effect collector below
    // cannot create it; the collector only calls request on it.
    val permission = rememberNotificationPermission()
    // The context is read here because the LaunchedEffect block is not composable and cannot read
    // LocalContext itself.
    val context = LocalContext.current

    ScreenScaffold(
        background = ScreenBackground.Gradient,
        topBar = {
            TopBar(
                title = stringResource(R.string.habits_title),
                onNavigationClick = onNavigationClick,
                actions = {
                    IconButton(onClick = viewModel::onMenuClick) {
                        Icon(Icons.Default.MoreVert, contentDescription = null)
                    }
                },
            )
        },
    ) {
        // Empty state only once loading has finished
        if (!state.isLoading && state.habits.isEmpty()) {
            // This branch needs an empty list and the list branch needs a non-empty one, so the
            // two never show together; while loading with no habits, neither is drawn.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_habits_empty),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurface,
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.habits_empty),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(Modifier.height(24.dp))
                // It uses the same view model handler as the "create habit" entry in the options
                // sheet, so both paths open the creation flow the same way.
                Button(
                    onClick = viewModel::onCreateHabitClick,
                    shape = RoundedCornerShape(12.dp),
                ) {
                    Text(text = stringResource(R.string.create_habit))
                }
            }
        }

        // This check ignores isLoading, so habits already in state stay on screen while loadHabits
        // runs again.
        if (state.habits.isNotEmpty()) {
            // verticalScroll on a plain Column composes every card at once, not only the visible
            // ones, so the work done grows with the number of habits.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Every habit has its own AnimatedContent, and all of them share state.compactView
                // as their target, so flipping the switch animates all cards together.
                for (habit in state.habits) {
                    // The new layout fades in over 250 ms and grows from 0.9 to full scale over
                    // 300 ms, while the old one fades out over 200 ms and shrinks to 0.9 over 220
                    // ms. SizeTransform springs the size change, for example between the compact
                    // height and the fixed 200 dp of HabitCard, and clip = false lets content draw
                    // outside the changing bounds.
                    AnimatedContent(
                        targetState = state.compactView,
                        transitionSpec = {
                            (fadeIn(animationSpec = tween(250, easing = LinearEasing)) +
                                scaleIn(animationSpec = tween(300, easing = LinearEasing), initialScale = 0.9f)) togetherWith
                                (fadeOut(animationSpec = tween(200, easing = LinearEasing)) +
                                    scaleOut(animationSpec = tween(220, easing = LinearEasing), targetScale = 0.9f)) using
                                SizeTransform(clip = false) { _, _ ->
                                    spring(stiffness = 200f, visibilityThreshold = IntSize.VisibilityThreshold)
                                }
                        },
                    ) { isCompact ->
                        if (isCompact) {
                            // Day taps pass the chosen date string to toggleCompletion, so any day
                            // of the shown week can be marked, not only today.
                            HabitCompactCard(
                                modifier = Modifier,
                                habit = habit,
                                onClick = {
                                    // Locked habits lead to the paywall instead of the details
                                    if (habit.isLocked) {
                                        onNavigateToPaywall()
                                    } else {
                                        onHabitClick(habit.id)
                                    }
                                },
                                onDaySelected = { date ->
                                    performHapticFeedback(haptic)
                                    viewModel.toggleCompletion(habit, date)
                                },
                            )
                        } else {
                            // The full card has a fixed 200 dp height, and its check button calls
                            // toggleToday, which only ever toggles the current day.
                            HabitCard(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(200.dp),
                                habit = habit,
                                onClick = {
                                    if (habit.isLocked) {
                                        onNavigateToPaywall()
                                    } else {
                                        onHabitClick(habit.id)
                                    }
                                },
                                onComplete = {
                                    performHapticFeedback(haptic)
                                    viewModel.toggleToday(habit)
                                },
                            )
                        }
                    }
                }
            }
        }

        // The options are built only while the menu is visible, and they are rebuilt on each
        // recomposition so the switch reads the current compactView.
        if (state.isMenuVisible) {
            // The compact view entry has no onClick here, so the setting changes only through its
            // switch, whose checked value comes from the same flag that drives the list.
            val options = listOf(
                SheetOption(
                    icon = painterResource(R.drawable.ic_add),
                    title = stringResource(R.string.create_habit),
                    onClick = viewModel::onCreateHabitClick,
                    trailing = {
                        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                    },
                ),
                SheetOption(
                    icon = painterResource(R.drawable.ic_compact_view),
                    title = stringResource(R.string.compact_view),
                    trailing = {
                        SheetSwitch(
                            checked = state.compactView,
                            onCheckedChange = { enabled ->
                                performHapticFeedback(haptic)
                                viewModel.setCompactView(enabled)
                            },
                        )
                    },
                ),
            )
            // The sheet stays shown for as long as isMenuVisible is true, and dismissal is only
            // reported to the view model through onMenuDismiss.
            OptionsBottomSheet(
                options = options,
                onDismiss = viewModel::onMenuDismiss,
            )
        }

        // The form returns the entered name and color to createHabit, and closing it is reported
        // through onCreateHabitDismiss; whether it hides depends on showCreateHabitSheet.
        if (state.showCreateHabitSheet) {
            HabitFormSheet(
                onSave = { name, color -> viewModel.createHabit(name, color) },
                onDismissRequest = viewModel::onCreateHabitDismiss,
            )
        }
    }

    // With a Unit key this runs once when the screen enters composition, and runs again only if
    // the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        viewModel.loadHabits()
    }

    // The collector lives in the composition's scope and is cancelled when the screen leaves
    // composition, so effects are handled here only while the screen is composed.
    LaunchedEffect(effects) {
        effects.collect { event ->
            when (event) {
                // The permission request is given the Activity that findActivity resolves from the
                // current context, not the raw context itself.
                ViewEffect.RequestNotificationPermission -> permission.request(context.findActivity())
                ViewEffect.NavigateToPaywall -> onNavigateToPaywall()
            }
        }
    }
}

/**
 * Draws one column for each day that WeekDaysBuilder returns, with a label and a round toggle. A
 * day counts as done when its formattedDate string is in completions, so the strings in that set
 * must use the same format as formattedDate.
 */
@Suppress("LongMethod", "MagicNumber", "UnusedPrivateMember")
@Composable
private fun WeekCompletionRow(
    modifier: Modifier = Modifier,
    completions: Set<String>,
    color: Color,
    onDaySelected: (String) -> Unit,
) {
    // The week is rebuilt only when the completions set changes by equality, and other
    // recompositions reuse the list built before.
    val days = remember(completions) {
        WeekDaysBuilder.buildWeek(completions)
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        days.forEach { day ->
            val dayLabel = day.label
            val date = day.formattedDate
            // For example, if completions holds only Tuesday's formatted date, only Tuesday's
            // circle gets the full color and a check, and every other day stays dimmed.
            val isCompleted = remember(completions, date) {
                completions.contains(date)
            }

            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    dayLabel,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )

                Spacer(Modifier.height(6.dp))

                // clip comes before background, so the animated fill is drawn as a circle; the
                // fill moves between color.dimmed() and full color as the day's state flips.
                IconButton(
                    onClick = { onDaySelected(date) },
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(
                            animateColorAsState(
                                targetValue = if (isCompleted) color else color.dimmed(),
                            ).value,
                        )
                        .size(24.dp),
                ) {
                    // The check fades in step with the color change, so a done day shows both full
                    // color and a check mark.
                    AnimatedVisibility(
                        visible = isCompleted,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        Icon(Icons.Default.Check, contentDescription = null)
                    }
                }
            }
        }
    }
}

/**
 * The whole card reacts to taps through Card's onClick, but each day circle inside handles its own
 * tap, so tapping a day toggles that day instead of opening the habit.
 */
@Composable
private fun HabitCompactCard(
    modifier: Modifier = Modifier,
    habit: HabitItem,
    onClick: () -> Unit,
    onDaySelected: (String) -> Unit,
) {
    Card(
        onClick = onClick,
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainer
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    habit.name,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                )
                // The weighted spacer takes the free width, which keeps the name at the start and
                // pushes the week row to the end of the line.
                Spacer(Modifier.weight(1f))
                WeekCompletionRow(
                    completions = habit.completedDays,
                    color = habit.color.color,
                    onDaySelected = onDaySelected,
                )
            }
        }
    }
}

/**
 * Here the tap target is a clickable Column inside the Card, not Card's onClick, and the check
 * button handles its own tap, calling onComplete instead of onClick.
 */
@Composable
private fun HabitCard(
    modifier: Modifier = Modifier,
    habit: HabitItem,
    onClick: () -> Unit,
    onComplete: () -> Unit,
) {
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainer
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = onClick)
        ) {
            // The button color follows isCompletedToday, fading between the habit color and its
            // dimmed form, and the label names this animation for tooling.
            val todayColor by animateColorAsState(
                targetValue =
                    if (habit.isCompletedToday) habit.color.color
                    else habit.color.color.dimmed(),
                label = "todayCompletionColor"
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    habit.name,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(Modifier.weight(1f))
                // The 34 dp circle is filled with the animated todayColor, so after a tap its
                // color only changes once the view model sends new state.
                IconButton(
                    onClick = onComplete,
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(todayColor)
                        .size(34.dp),
                ) {
                    Icon(Icons.Default.Check, contentDescription = null)
                }
            }
            Spacer(Modifier.height(16.dp))
            // Receives the habit's period start, so the calendar and isCompletedToday work from
            // the habit's own data.
            HeatmapCalendar(
                completedDays = habit.completedDays,
                color = habit.color.color,
                startDate = habit.periodStartDay
            )
        }
    }
}
