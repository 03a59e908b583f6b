package app.home.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixvilin.pushnote.R

/**
 * Dismiss button text for TimePickerDialog.
 */
internal val DismissButtonText: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.date_picker_cancel),
        color = MaterialTheme.colorScheme.primary
    )
}
