package app.home.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixvilin.pushnote.R

/**
 * Text for a text button on the home screen.
 */
internal val ActionText: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.home_action_text),
        color = MaterialTheme.colorScheme.onSurface
    )
}
