/*
 * Shows the history entries from HistoryViewModel as a list that can switch into a multi-select
 * mode. HistoryScreen collects the view model's uiState and builds the top bar title, the action
 * buttons and the list from its isSelectable, isLoading, selectedIds and historyItems fields.
 * Every user action goes straight to a view model method, so the screen changes only when a new
 * uiState arrives. HistoryItem holds no state of its own: it draws the flags it is given and
 * reports taps through onEntryClick outside selection mode and through onSelect inside it.
 */
package app.history2

import com.ixvilin.pushnote.data.history.entity.HistoryEntity

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixvilin.pushnote.R
import app.route.Screen
import app.ui.sheet.TopBar
import common.DateFormatter
import app.ui.common.ScreenScaffold
import app.ui.common.performHapticFeedback

/**
 * Draws one history row. Which callback fires depends on isSelectable: the send button calls
 * onEntryClick only when it is false, and the row tap and the checkbox call onSelect only when it
 * is true.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun HistoryItem(
    modifier: Modifier = Modifier,
    entry: HistoryEntity,
    isSelectable: Boolean = false,
    isSelected: Boolean = false,
    onEntryClick: (Long) -> Unit = {},
    onSelect: (Boolean, Long) -> Unit = { _, _ -> }
) {
    // The highlight follows isSelected alone, so a row shows as selected only once the caller
    // passes the updated selection back in.
    val backgroundColor =
        if (isSelected) {
            MaterialTheme.colorScheme.primaryContainer
        } else {
            Color.Transparent
        }

    // There is no end padding here because the trailing IconButton brings its own touch area to
    // the right edge.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .combinedClickable(
                    onClick = {
                        if (isSelectable) {
                            // The row reports the opposite of its current isSelected, so each tap
                            // toggles the entry; outside selection mode the tap does nothing.
                            onSelect(!isSelected, entry.id)
                        }
                    }
                )
                .background(backgroundColor)
                .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox slides in and out with selection mode, and the Column's animateContentSize
        // smooths the text shifting sideways as it does.
        AnimatedVisibility(visible = isSelectable) {
            // 取消复选框的最小交互尺寸限制
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                // The checkbox and the row tap both report through onSelect, so either path ends
                // in the same selection update and its one haptic.
                Checkbox(
                    checked = isSelected,
                    onCheckedChange = { checked ->
                        onSelect(checked, entry.id)
                    },
                    modifier = Modifier.padding(end = 16.dp)
                )
            }
        }

        // weight(1f) gives the text all the width left after the checkbox and the button, which
        // keeps the button pinned to the end of the row.
        Column(modifier = Modifier.weight(1f).animateContentSize()) {
            Text(
                text = entry.note,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Entries with isScheduled false get the sent wording and scheduled ones get the
            // receive wording; both format the same entry.time.
            Text(
                text =
                    if (!entry.isScheduled) {
                        stringResource(R.string.history_sent_message, DateFormatter.format(entry.time))
                    } else {
                        stringResource(R.string.history_receive_message, DateFormatter.format(entry.time))
                    },
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodyLarge
            )
        }

        // The button is disabled in selection mode, so a row cannot be sent while entries are
        // being picked.
        IconButton(
            onClick = {
                onEntryClick(entry.id)
            },
            enabled = !isSelectable
        ) {
            // The tint fades to 25% alpha in selection mode to match the disabled state, instead
            // of switching at once.
            val tint by animateColorAsState(
                if (isSelectable) {
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.25f)
                } else {
                    MaterialTheme.colorScheme.onSurface
                },
                label = "tint"
            )
            Icon(
                painter = painterResource(R.drawable.ic_send),
                contentDescription = stringResource(R.string.cd_send_notification),
                tint = tint
            )
        }
    }
}

/**
 * Entry screen for history. onNavigateBack is called only when the back control is pressed outside
 * selection mode.
 */
@Composable
fun HistoryScreen(
    viewModel: HistoryViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit = {}
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
    // updates that arrive in the background are picked up when the screen returns.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The haptic handle is read here during composition because onSelect runs from click handlers,
    // outside composition, where composition locals cannot be read.
    val haptic = LocalHapticFeedback.current

    ScreenScaffold(
        screen = Screen.History,
        topBar = {
            TopBar(
                title =
                    if (uiState.isSelectable) {
                        // In selection mode the title is the number of selected ids, for example
                        // "3" after three rows are ticked, and "0" right after selection mode
                        // starts.
                        uiState.selectedIds.size.toString()
                    } else {
                        stringResource(R.string.title_nav_item_history)
                    },
                onNavigationClick = { if (uiState.isSelectable) viewModel.clearSelection() else onNavigateBack() }
            ) {
                // The enter-selection button needs loaded, non-empty data, because there is
                // nothing to select while loading or when the list is empty.
                AnimatedVisibility(
                    visible = !uiState.isSelectable && !uiState.isLoading && uiState.historyItems.isNotEmpty()
                ) {
                    IconButton(onClick = viewModel::enableSelectionMode) {
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = null
                        )
                    }
                }

                // 多选模式下的删除和全选按钮
                AnimatedVisibility(visible = uiState.isSelectable && !uiState.isLoading) {
                    Row {
                        // Delete appears only once at least one id is selected, so
                        // deleteSelectedEntities is never offered with an empty selection.
                        AnimatedVisibility(
                            visible = uiState.selectedIds.isNotEmpty(),
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            IconButton(onClick = viewModel::deleteSelectedEntities) {
                                Icon(
                                    imageVector = Icons.Default.Delete,
                                    contentDescription = null
                                )
                            }
                        }
                        // Select-all stays visible throughout selection mode, even when every
                        // entry is already selected.
                        IconButton(onClick = viewModel::selectAllEntities) {
                            Icon(
                                imageVector = Icons.Default.DoneAll,
                                contentDescription = null
                            )
                        }
                    }
                }
            }
        }
    ) {
        // 内容布局
        if (uiState.historyItems.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                // Keying items by entry id lets animateItem follow a row when entries are removed
                // or reordered, for example after a delete, instead of animating by position.
                items(uiState.historyItems, key = { it.id }) { entry ->
                    HistoryItem(
                        modifier = Modifier.animateItem(),
                        entry = entry,
                        isSelectable = uiState.isSelectable,
                        isSelected = uiState.selectedIds.contains(entry.id),
                        onEntryClick = viewModel::sendNotification,
                        onSelect = { selected, id ->
                            viewModel.setItemSelected(selected, id)
                            performHapticFeedback(haptic)
                        }
                    )
                }
            }
        } else {
            // While the list is still loading the box stays blank.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The empty message shows only after loading finishes with no entries, so a slow
                // load does not flash "no history".
                if (!uiState.isLoading) Text(
                    text = stringResource(R.string.no_history),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    }
}
