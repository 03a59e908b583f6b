package app.ui.sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * One row of an options sheet. tint colours the icon and the title (for example red for delete);
 * unspecified means the normal text colour. A row whose trailing switch does the work may leave
 * onClick out.
 */
class SheetOption(
    val icon: Painter,
    val title: String,
    val onClick: () -> Unit = {},
    val trailing: @Composable () -> Unit = {},
    val tint: Color = Color.Unspecified,
)

/**
 * A modal bottom sheet listing the options as tappable rows; swiping it away calls onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OptionsBottomSheet(
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    options: List<SheetOption>,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column(Modifier.navigationBarsPadding().padding(bottom = 16.dp)) {
            for (option in options) {
                val tint = if (option.tint == Color.Unspecified) MaterialTheme.colorScheme.onSurface else option.tint
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = option.onClick)
                        .padding(horizontal = 24.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(option.icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = tint)
                    Spacer(Modifier.width(16.dp))
                    Text(
                        option.title,
                        modifier = Modifier.weight(1f),
                        color = tint,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    option.trailing()
                }
            }
        }
    }
}

@Composable
fun SheetSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Switch(checked = checked, onCheckedChange = onCheckedChange)
}

private val chevron: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
}

/**
 * The chevron at the end of a row that opens something further, in the compiled form its only
 * caller (the compiled HabitDetailsComposables) uses: a composable lambda runs as
 * (Composer, changed) -> Unit.
 */
@Suppress("UNCHECKED_CAST")
fun SheetOptionChevron(composer: Composer, changed: Int) {
    (chevron as (Composer, Int) -> Unit)(composer, changed)
}
