/*
 * Turns each HomeEvent into one effect: a call to d_2.a_2.a on the snackbar host state, a
 * navigation callback, or a long Toast built from context. AutoQuit runs three steps in order:
 * u5.e_2.a(haptic), then the toast, then onDismissRequest. The toast's show() therefore returns
 * before the dismiss callback is invoked.
 */
package app.home.ui

import A4.d_2

import android.content.Context
import android.widget.Toast

import n6.g_2

import w0.a_2

internal class HomeScreenEventCollector(
    private val snackbarHostState: d_2,
    private val context: Context,
    private val onSettingsClick: () -> Unit,
    private val onNavigateToPaywall: () -> Unit,
    private val haptic: a_2,
    private val onDismissRequest: () -> Unit,
) : g_2<HomeEvent> {
    override suspend fun b(value: HomeEvent) {
        when (value) {
            // ScheduleInPast passes the host state and the text from u5.d_2.a(context) to
            // d_2.a_2.a.
            HomeEvent.ScheduleInPast -> d_2.a_2.a(snackbarHostState, u5.d_2.a(context), null, null, 6, null)
            HomeEvent.RequestExactAlarmPermission -> onSettingsClick()
            HomeEvent.ShowReminder -> onNavigateToPaywall()
            // u5.e_2.a(haptic) runs before the toast is built, so a failure while showing the
            // toast does not skip it.
            HomeEvent.AutoQuit -> {
                u5.e_2.a(haptic)
                Toast.makeText(context, context.getString(2131820682), Toast.LENGTH_LONG).show()
                onDismissRequest()
            }
            is HomeEvent.ScheduleSucceeded -> {
                Toast.makeText(
                    context,
                    context.getString(2131820859, value.scheduledMark),
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
    }
}
