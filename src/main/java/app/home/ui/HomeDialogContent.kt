/*
 * Renders the Home dialog from the current HomeUiState and passes user actions back to
 * HomeViewModel. The object is itself the (Composer, Int) content function, so a host invokes it
 * and it composes Content. Each composition reads uiState.value once, so a new state recomposes
 * the body. The event loop is remembered per view model and launched as an effect, apart from the
 * buttons, which call the view model directly.
 */
package app.home.ui

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.ixvilin.pushnote.R
import n6.y_2

/**
 * The body of the Home dialog: the note field, the chosen time (when one is set), and the Menu,
 * Pin, Schedule and Send buttons, with the snackbar host and the one-off event loop. Send asks for
 * the notification permission first (API 33+) and refuses an empty note.
 */
@OptIn(ExperimentalPermissionsApi::class)
internal class HomeDialogContent(
    private val viewModel: HomeViewModel,
    private val onNotificationPermissionNeed: (PermissionState) -> Unit,
    private val uiState: State<HomeUiState>,
    private val onSettingsClick: () -> Unit,
    private val onNavigateToPaywall: () -> Unit,
    private val onDismissRequest: () -> Unit,
) : (Composer, Int) -> Unit {

    /**
     * Wraps Content so that invoke can run it with the Composer it receives.
     */
    private val content: @Composable () -> Unit = { Content() }

    /**
     * At run time a composable lambda is a function of the Composer and the changed flags, and
     * this cast calls it in that form.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    private fun Content() {
        // Reading value here subscribes this composition to uiState, so each new HomeUiState
        // recomposes the body.
        val state = uiState.value
        val context = LocalContext.current
        val haptic = LocalHapticFeedback.current
        // Remembered so it survives recomposition; the SnackbarHost below shows this state, and
        // the event loop receives it through A4.d_2.
        val snackbarHostState = remember { SnackbarHostState() }
        val permissionState = rememberPostNotificationsPermissionStateOrNull(currentComposer, 0)

        // Keyed on viewModel, so the loop keeps the context, haptic and callbacks it first
        // captured until the view model changes.
        val eventLoop = remember(viewModel) {
            HomeScreenEventLoop(
                events = y_2(viewModel.events),
                snackbarHostState = A4.d_2(snackbarHostState),
                context = context,
                // The exact-alarm request opens the system page that allows them.
                onSettingsClick = { context.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)) },
                onNavigateToPaywall = onNavigateToPaywall,
                haptic = haptic,
                onDismissRequest = onDismissRequest,
            )
        }
        // The loop is both the key and the effect body, so it starts once and restarts only when a
        // new loop is remembered.
        LaunchedEffect(eventLoop, eventLoop)

        // Rebuilt on each composition, so it sends the note and flags of the current state; both
        // the text field's keyboard action and the Send button call it, hence the empty-note
        // check.
        val send = {
            if (state.note.isNotEmpty()) {
                // A null permission state is treated as granted.
                if (permissionState != null && !permissionState.status.isGranted) {
                    onNotificationPermissionNeed(permissionState)
                } else {
                    viewModel.scheduleNotification(
                        state.note,
                        state.isPinnedNote,
                        state.isScheduledNote,
                        state.selectedCalendar
                    )
                }
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(16.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            NewNoteTextField(Modifier.fillMaxWidth(), state.note, viewModel::onTextChanged, { send() }, currentComposer, 0, 0)
            val calendar = state.selectedCalendar
            if (state.isScheduledNote && calendar != null) {
                DateTime(calendar, Modifier, state.isInvalidScheduleTime, viewModel::removeSchedule, currentComposer, 0, 0)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                MenuButton(Modifier, onSettingsClick, currentComposer, 0, 0)
                Spacer(Modifier.weight(1f))
                PinButton(state.isPinnedNote, viewModel::togglePinned, currentComposer, 0, 0)
                ScheduleButton(
                    state.isScheduledNote,
                    state.isInvalidScheduleTime,
                    viewModel::showDatePicker,
                    currentComposer,
                    0,
                    0
                )
                // Disabled for an empty note, which matches the check inside send.
                SendButton(Modifier, state.note.isNotEmpty(), stringResource(R.string.home_send), send, currentComposer, 0, 0)
            }
            SnackbarHost(snackbarHostState)
        }
    }
}
