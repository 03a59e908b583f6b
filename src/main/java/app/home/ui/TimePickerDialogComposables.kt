/*
 * Supplies the cancel and OK texts that TimePickerDialog places inside its two TextButtons, as
 * RowScope lambdas.
 */
package app.home.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object TimePickerDialogComposables {
    val dismissButtonLambda: @Composable RowScope.() -> Unit = DismissButtonText

    val confirmButtonLambda: @Composable RowScope.() -> Unit = ConfirmButtonText
}
