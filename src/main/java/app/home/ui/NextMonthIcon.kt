package app.home.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter

/**
 * Icon for moving to the next month.
 */
internal val NextMonthIcon: @Composable () -> Unit = {
    Icon(
        rememberVectorPainter(Icons.Filled.ArrowForward),
        "Next Month",
        tint = MaterialTheme.colorScheme.onSurface
    )
}
