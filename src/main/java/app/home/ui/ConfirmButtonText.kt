package app.home.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

/**
 * Confirm button text for TimePickerDialog.
 */
internal val ConfirmButtonText: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.calendar_prev_month),
        color = MaterialTheme.colorScheme.primary
    )
}
