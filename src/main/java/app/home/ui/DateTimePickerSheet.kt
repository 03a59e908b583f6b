package app.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import java.util.Calendar

/**
 * DateTimePickerDialog as the compiled-form HomeScreen calls it, with an explicit Composer.
 */
@Suppress("UNCHECKED_CAST")
internal fun DateTimePickerSheet(
    onDateSelected: (Calendar) -> Unit,
    onDismiss: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    val sheet: @Composable () -> Unit = { DateTimePickerDialog(onDateSelected, onDismiss) }
    (sheet as (Composer, Int) -> Unit)(composer, changed)
}
