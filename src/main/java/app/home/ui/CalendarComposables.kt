/*
 * Exposes calendar content and the next-month icon as typed composable lambdas.
 */
package app.home.ui

import androidx.compose.runtime.Composable

object CalendarComposables {
    private val calendarContentLambda: @Composable () -> Unit = CalendarContent

    val nextMonthIconLambda: @Composable () -> Unit = NextMonthIcon
}
