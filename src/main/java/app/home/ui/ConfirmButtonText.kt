package app.home.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixvilin.pushnote.R

/**
 * Confirm button text for TimePickerDialog.
 */
internal val ConfirmButtonText: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.date_picker_ok),
        color = MaterialTheme.colorScheme.primary
    )
}
