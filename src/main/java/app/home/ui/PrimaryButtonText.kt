package app.home.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixvilin.pushnote.R

/**
 * Primary button text for the date picker.
 */
internal val PrimaryButtonText: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.date_picker_ok),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge
    )
}
