/*
 * Shows a modal 24-hour time picker on a rounded surface card, with a cancel button and a confirm
 * button below a divider. The picker starts from initialTime. Confirming builds a TimeOfDay from
 * the picker's current state and passes it to onTimeSelected. Cancelling, a back press or a tap
 * outside calls onDismissRequest. Neither callback closes the dialog, which stays up for as long
 * as the caller keeps composing it.
 */
package app.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerDialog(
    modifier: Modifier = Modifier,
    initialTime: TimeOfDay = TimeOfDay(),
    onTimeSelected: (TimeOfDay) -> Unit,
    onDismissRequest: () -> Unit
) {
    Dialog(onDismissRequest) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = modifier.background(MaterialTheme.colorScheme.surface, RoundedCornerShape(16.dp)).padding(16.dp)
        ) {
            // The state is remembered across recompositions, so a later change to initialTime does
            // not reset a picker already on screen; with is24Hour the hour runs from 0 to 23.
            val pickerState = rememberTimePickerState(
                initialHour = initialTime.hour,
                initialMinute = initialTime.minute,
                is24Hour = true
            )
            TimePicker(pickerState, modifier = Modifier.fillMaxWidth())
            HorizontalDivider()

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Cancel only reports the dismissal, and the caller decides whether to hide the
                // dialog.
                TextButton({ onDismissRequest() }, content = TimePickerDialogComposables.dismissButtonLambda)

                Spacer(Modifier.height(32.dp))
                // Reads the picker state at click time, so the values the user last set are the
                // ones sent.
                TextButton(
                    { onTimeSelected(TimeOfDay(pickerState.minute, pickerState.hour)) },
                    content = TimePickerDialogComposables.confirmButtonLambda
                )
            }
        }
    }
}
