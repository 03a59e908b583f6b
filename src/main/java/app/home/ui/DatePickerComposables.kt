/*
 * Exposes the date picker's texts from the OK and cancel string resources as RowScope lambdas for
 * button content.
 */
package app.home.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object DatePickerComposables {
    val primaryButtonLambda: @Composable RowScope.() -> Unit = PrimaryButtonText

    val secondaryButtonLambda: @Composable RowScope.() -> Unit = SecondaryButtonText
}
