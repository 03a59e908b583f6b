package app.home.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixvilin.pushnote.R

/**
 * Header text for the home screen.
 */
internal val HeaderText: @Composable () -> Unit = {
    Text(stringResource(R.string.home_header_text))
}
