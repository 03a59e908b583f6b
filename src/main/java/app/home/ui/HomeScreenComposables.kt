/*
 * Exposes the home screen header text and the action button text as typed composable lambdas.
 */
package app.home.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object HomeScreenComposables {
    val headerTextLambda: @Composable () -> Unit = HeaderText

    val actionTextLambda: @Composable RowScope.() -> Unit = ActionText
}
