/*
 * Connects a HomeEvent stream to HomeScreenEventCollector. When invoked with a J_2 scope, it
 * builds a collector from its stored callbacks, snackbar host state, context and haptic, and hands
 * it to events.a. The loop lasts exactly as long as that call.
 */
package app.home.ui

import A4.d_2

import android.content.Context

import k6.J_2

import n6.y_2

import w0.a_2

internal class HomeScreenEventLoop(
    private val events: y_2<HomeEvent>,
    private val snackbarHostState: d_2,
    private val context: Context,
    private val onSettingsClick: () -> Unit,
    private val onNavigateToPaywall: () -> Unit,
    private val haptic: a_2,
    private val onDismissRequest: () -> Unit,
) : suspend (J_2) -> Unit {
    /**
     * A fresh collector holding this loop's callbacks and haptic is built on every invocation.
     */
    override suspend fun invoke(scope: J_2) {
        val collector = HomeScreenEventCollector(
            snackbarHostState = snackbarHostState,
            context = context,
            onSettingsClick = onSettingsClick,
            onNavigateToPaywall = onNavigateToPaywall,
            haptic = haptic,
            onDismissRequest = onDismissRequest,
        )
        // The scope argument is not passed on; everything the collector needs comes from this
        // class's fields.
        events.a(collector)
    }
}
