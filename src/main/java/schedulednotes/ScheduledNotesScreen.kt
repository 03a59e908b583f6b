/*
 * Renders the scheduled-notes screen from the state exposed by ScheduledNotesViewModel, and
 * supports a multi-select mode for deleting notes. The collected uiState drives every part of the
 * screen through four fields: items, selectedIds, isSelecting and isLoading. These fields set the
 * top bar title, which actions it shows, what back navigation does, and whether the list or the
 * empty placeholder appears. Each list row is a ScheduledNote. Taps on a row or its checkbox are
 * passed up through onSelect to viewModel.onSelect, together with haptic feedback. The view model
 * then emits a new state, and the screen recomposes with the updated selection.
 */
package schedulednotes

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material.icons.outlined.Checklist
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.SelectAll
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixvilin.pushnote.R
import common.DateFormatter
import app.ui.common.ScreenScaffold
import app.ui.common.performHapticFeedback
import app.ui.sheet.TopBar
import com.ixvilin.pushnote.data.history.entity.HistoryEntity
import app.route.Screen

/**
 * 스케줄 목록의 노트 항목 하나를 선택 모드(체크박스)와 텍스트로 렌더링.
 *
 * @param modifier 루트 Row의 배치/크기를 결정하는 Modifier.
 * @param entry 표시할 노트 스케줄 엔티티(제목/스케줄 시간 포함).
 * @param isSelectionMode 다중 선택 모드 여부. true면 행 클릭이 "선택 토글"로 바뀌고 좌측 선택 UI가 나타남.
 * @param isSelected 현재 항목이 선택된 상태인지. 배경 강조와 클릭 시 토글 방향(체크/해제)을 결정.
 * @param onSelect 선택 상태 변경 콜백. (selected, id) 형태로 상위(VM/ViewModel)에서 선택 집합을 갱신할 때 사용.
 */
@Composable
private fun ScheduledNote(
    modifier: Modifier = Modifier,
    entry: HistoryEntity,
    isSelectionMode: Boolean = false,
    isSelected: Boolean = false,
    onSelect: (Boolean, Long) -> Unit = { _, _ -> },
) {
    // Shared by the row click handler. Outside selection mode a tap does nothing; inside it, the
    // tap flips the current state, so an item with isSelected true reports onSelect(false,
    // entry.id).
    fun toggleSelection() {
        if (isSelectionMode) {
            onSelect(!isSelected, entry.id)
        }
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { toggleSelection() }
            .background(if (isSelected) MaterialTheme.colorScheme.surfaceContainer else Color.Transparent)
            .padding(start = 16.dp, top = 16.dp, end = 0.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 선택 모드에서만 체크박스를 표시.
        AnimatedVisibility(isSelectionMode) {
            // Clearing the minimum interactive size stops the checkbox from being padded to the
            // default touch-target size, so the row does not grow taller when selection mode
            // starts.
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                // The checkbox reports the new checked value itself, while a row tap derives it
                // from isSelected. Both paths end in the same onSelect call.
                Checkbox(
                    checked = isSelected,
                    onCheckedChange = {
                        onSelect(it, entry.id)
                    },
                    modifier = Modifier.padding(end = 16.dp),
                )
            }
        }
        // weight(1f) gives the text the width left over after the checkbox. animateContentSize
        // smooths the change in width as the checkbox slides in or out.
        Column(
            modifier = Modifier
                .weight(1f)
                .animateContentSize(),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                entry.note,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(Modifier.height(4.dp))
            // The scheduled time is formatted by DateFormatter and inserted into the string
            // resource's placeholder. The line below it is drawn at 70% alpha so it reads as
            // secondary to the note text.
            Text(
                stringResource(R.string.text_note_card_scheduled_at, DateFormatter.format(entry.scheduledTime!!)),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * 예약 발송 노트 목록을 선택 모드와 함께 리스트로 렌더링하는 화면.
 *
 * @param viewModel 선택 상태와 목록 상태를 담당하는 화면 전용 뷰모델. Hilt 제공.
 * @param onBackPressClick 선택 모드가 아닐 때 상단 백 버튼 클릭 시 호출. 선택 모드에서는 선택 모드만 종료.
 */
@Composable
fun ScheduledNotesScreen(
    viewModel: ScheduledNotesViewModel = hiltViewModel(),
    onBackPressClick: () -> Unit,
) {
    // The state is collected only while the lifecycle is at least STARTED. Each new emission
    // triggers recomposition of everything that reads screenState.
    val screenState by viewModel.uiState.collectAsStateWithLifecycle()
    // Read once during composition because the onSelect lambda runs later, outside composition,
    // where CompositionLocals cannot be read.
    val haptic = LocalHapticFeedback.current
    ScreenScaffold(
        screen = Screen.ScheduledNotes,
        topBar = {
            TopBar(
                title = when (screenState.isSelecting) {
                    // In selection mode the title is just the number of selected ids; for example,
                    // three selected notes show "3".
                    true -> screenState.selectedIds.count().toString()
                    false -> stringResource(R.string.text_scheduled_notes)
                },
                onNavigationClick = {
                    when (screenState.isSelecting) {
                        // In selection mode, back only leaves selection mode and stays on the
                        // screen.
                        true -> viewModel.exitSelectionMode()
                        false -> onBackPressClick()
                    }
                },
                actions = {
                    AnimatedVisibility(
                        !screenState.isSelecting && !screenState.isLoading && screenState.items.isNotEmpty()
                    ) {
                        // The button that enters selection mode appears only when the screen is
                        // not selecting, has finished loading and has at least one item to select.
                        IconButton(
                            onClick = viewModel::enableSelectionMode,
                        ) {
                            Icon(
                                imageVector = Icons.Outlined.Checklist,
                                contentDescription = null,
                            )
                        }
                    }
                    AnimatedVisibility(screenState.isSelecting && !screenState.isLoading) {
                        // In selection mode the delete button is present only while at least one
                        // id is selected, so deletion never runs on an empty set. Select-all is
                        // always available.
                        Row {
                            AnimatedVisibility(
                                screenState.selectedIds.isNotEmpty(),
                                enter = fadeIn(),
                                exit = fadeOut(),
                            ) {
                                // The view model deletes whatever is currently in selectedIds.
                                IconButton(
                                    onClick = viewModel::deleteSelectedEntities,
                                ) {
                                    Icon(
                                        imageVector = Icons.Outlined.Delete,
                                        contentDescription = null,
                                    )
                                }
                            }
                            // Marks every item as selected through the view model; the title count
                            // then updates from the new state.
                            IconButton(
                                onClick = viewModel::selectAllEntities,
                            ) {
                                Icon(
                                    imageVector = Icons.Outlined.SelectAll,
                                    contentDescription = null,
                                )
                            }
                        }
                    }
                }
            )
        },
        content = {
            when (screenState.items.isEmpty()) {
                // A non-empty list is shown as a list. An empty one shows the placeholder text
                // instead, once loading has finished.
                false -> {
                    // Shown whenever items is non-empty, even if isLoading is still true.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        // Keying by id keeps each row tied to its entity, so animateItem can
                        // animate rows moving or disappearing after a deletion. Each selection
                        // change goes to the view model first and then triggers haptic feedback.
                        items(
                            items = screenState.items,
                            key = HistoryEntity::id,
                        ) { entry ->
                            ScheduledNote(
                                modifier = Modifier.animateItem(),
                                entry = entry,
                                isSelectionMode = screenState.isSelecting,
                                isSelected = screenState.selectedIds.contains(entry.id),
                                onSelect = { selected, id ->
                                    viewModel.onSelect(selected, id)
                                    performHapticFeedback(haptic)
                                },
                            )
                        }
                    }
                }
                else -> {
                    // Empty branch: the box fills the content area so the placeholder text is
                    // centered.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // While loading, an empty list leaves the box blank, so the "no scheduled
                        // notes" message cannot flash before the data arrives.
                        if (!screenState.isLoading) Text(
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyLarge,
                            text = stringResource(R.string.text_there_is_no_scheduled_notes),
                        )
                    }
                }
            }
        },
    )
}
