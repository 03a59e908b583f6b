package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import app.route.Screen
import app.ui.theme.ScreenBackground

/**
 * The frame of every screen: the background, the top bar and the content below it, kept inside
 * the system bars (MainActivity draws edge to edge). A given color wins over background; Home
 * passes Transparent so only its dialog shows.
 */
@Composable
fun ScreenScaffold(
    modifier: Modifier = Modifier,
    screen: Screen? = null,
    color: Color = Color.Unspecified,
    topBar: @Composable () -> Unit = {},
    background: ScreenBackground = ScreenBackground.Plain,
    content: @Composable () -> Unit,
) {
    val colors = MaterialTheme.colorScheme
    val brush: Brush = when {
        color != Color.Unspecified -> SolidColor(color)
        background == ScreenBackground.Gradient ->
            Brush.verticalGradient(listOf(colors.primaryContainer, colors.background))
        background == ScreenBackground.Secondary -> SolidColor(colors.surfaceContainerLow)
        else -> SolidColor(colors.background)
    }
    Column(
        modifier
            .fillMaxSize()
            .background(brush)
            .systemBarsPadding()
    ) {
        topBar()
        Box(Modifier.weight(1f).fillMaxWidth()) {
            content()
        }
    }
}
