package u5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.route.Screen
import app.ui.common.ScreenScaffold

// Stands for the app's own ScreenScaffold under its minified name (compiled HomeScreen calls
// u5.g_2.b(modifier, screen, color as packed Long, topBar, content, composer, changed, defaults));
// hands on to app.ui.common.ScreenScaffold. Defaults bit 0 = modifier, bit 3 = topBar omitted.
@Suppress("UNCHECKED_CAST")
object g_2 {
    fun b(
        modifier: Modifier?,
        screen: Screen?,
        color: Long,
        topBar: Function2<*, *, *>?,
        content: Function2<*, *, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val scaffold: @Composable () -> Unit = {
            ScreenScaffold(
                modifier = if (defaults and 1 != 0) Modifier else modifier!!,
                screen = screen,
                color = Color(color.toULong()),
                topBar = if (defaults and 8 != 0) ({}) else topBar as @Composable () -> Unit,
                content = content as @Composable () -> Unit,
            )
        }
        (scaffold as (Composer, Int) -> Unit)(composer, 0)
    }
}
