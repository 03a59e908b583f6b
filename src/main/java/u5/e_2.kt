package u5

import androidx.compose.ui.hapticfeedback.HapticFeedback

// Stands for the app's own haptic helper under its minified name (compiled HomeScreenEventCollector
// calls u5.e_2.a): hands on to app.ui.common.performHapticFeedback.
object e_2 {
    @JvmStatic
    fun a(haptic: HapticFeedback) = app.ui.common.performHapticFeedback(haptic)
}
