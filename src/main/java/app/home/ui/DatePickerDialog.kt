/*
 * Shows a modal dialog that combines a calendar, a reminder-time row and a Cancel/Done bar, and
 * warns when exact alarms cannot be scheduled. The caller owns all selection state: the date and
 * time come in as parameters and every user action goes back out through a callback, so the dialog
 * changes only when the caller recomposes it with new values. Exact-alarm permission is the only
 * state held here. It is read once on first composition and read again each time the lifecycle
 * reaches RESUMED, so returning from the settings page can hide the warning.
 */
package app.home.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.ixvilin.pushnote.R
import java.util.Calendar
import utils.getAlarmManager

/**
 * The modifier applies to the inner Column, not to the Dialog window; a null selectedTime means no
 * time has been chosen, which shows the prompt instead of the chip and disables Done.
 */
@Composable
public fun DatePickerDialog(modifier: Modifier = Modifier, selectedTime: SelectedTime? = null, selectedDate: Calendar, onSelectTimeClick: () -> Unit, onDeleteSelectedTimeClick: () -> Unit, onDateSelected: (Calendar) -> Unit, onDoneClick: () -> Unit, onDismissRequest: () -> Unit) {
  Dialog(
    onDismissRequest = onDismissRequest
  ) {
    Column( modifier = modifier
      .background(color = MaterialTheme.colorScheme.background, shape = RoundedCornerShape(16.dp))
      .padding(16.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
      // The lambda passes the date on unchanged, so the calendar's highlight moves only after the
      // caller feeds the new date back in as selectedDate.
      CalendarView(
        selectedDate = selectedDate,
        onDateSelected = { date -> onDateSelected(date) }
      )
      HorizontalDivider (Modifier)

      Row(
        modifier = Modifier
          .fillMaxWidth()
          .height(50.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Icon(
          painter = painterResource(id = R.drawable.cfo_app_icon_alarm_1),
          contentDescription = "",
          tint = MaterialTheme.colorScheme.onSurface
        )
        if (selectedTime != null) {
          // Tapping the chip clears the selected time
          Row(
            modifier = Modifier
              .border(1.dp, MaterialTheme.colorScheme.onSurface, RoundedCornerShape(4.dp))
              .padding(horizontal = 16.dp, vertical = 8.dp)
              .clickable { onDeleteSelectedTimeClick() },
            verticalAlignment = Alignment.CenterVertically
          ) {
            // The chip label is the hour and minute joined by a colon, each formatted by
            // SelectedTime.
            Text (text = "${selectedTime.formatHour()}:${selectedTime.formatMinute()}", color = MaterialTheme.colorScheme.onSurface)
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
              painter = painterResource(id = R.drawable.app_icon_arrow_down),
              contentDescription = "",
              modifier = Modifier.size(16.dp),
              tint = MaterialTheme.colorScheme.onSurface
            )
          }
        }
        else {
          // The Box is 50.dp tall, like the Row, so the whole row height is the tap target for the
          // prompt, not just the text.
          Box(
            modifier = Modifier
              .height(50.dp)
              .clickable { onSelectTimeClick() },
            contentAlignment = Alignment.Center
          ) {
            Text(text = stringResource(R.string.select_time), color = MaterialTheme.colorScheme.onSurface)
          }
        }
      }
      HorizontalDivider (Modifier)
      val context = LocalContext.current
      // remember keeps this value across recompositions, so without the lifecycle check below it
      // would stay at its first reading even after the user grants the permission.
      var canScheduleAlarms by remember { mutableStateOf(canScheduleExactAlarms(context)) }

      val lifecycleOwner = LocalLifecycleOwner.current
      // collectAsState turns the lifecycle flow into Compose state; each change restarts the
      // LaunchedEffect keyed on it.
      val lifecycleState by lifecycleOwner.lifecycle.currentStateFlow.collectAsState()
      // Re-check the exact alarm permission when returning to the screen, e.g. from the settings
      LaunchedEffect(lifecycleState) {
        // Only RESUMED triggers a new reading; moving to STARTED or CREATED leaves the stored
        // value unchanged.
        if (lifecycleState == Lifecycle.State.RESUMED) {
          canScheduleAlarms = canScheduleExactAlarms(context)
        }
      }
      if (!canScheduleAlarms) {
        Column(
          modifier = Modifier
            .padding(vertical = 8.dp)
        ) {
          Text(text = stringResource(R.string.precise_alarm_is_off), color = MaterialTheme.colorScheme.onSurface)
          // This opens the system screen for the exact-alarm permission; the block is reachable
          // only when the helper returns false, which happens only on API 31 and above.
          TextButton(
            onClick = {
              context.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
            }
          ) {
            Text(text = stringResource(id = R.string.open_settings))
          }
        }
        HorizontalDivider(Modifier)
      }
      // buttons cancel and done
      Row(
        modifier = Modifier
          .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
      ) {
        TextButton(onClick = { onDismissRequest() }) {
          Text(text = stringResource(id = R.string.cancel))
        }
        Spacer(Modifier.width(32.dp))
          // Done is enabled only when a time is selected; TextButtonContent dims its label in the
          // same case.
          TextButton(
            onClick = onDoneClick,
            enabled = selectedTime != null
          ) {
            TextButtonContent(selectedTime)
          }
      }
    }
  }
}
/**
 * On API 31 (Android S) and above the answer comes from AlarmManager; on older versions it is
 * always true, so the warning never appears there.
 */
internal fun canScheduleExactAlarms(context: Context): Boolean =
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) getAlarmManager(context).canScheduleExactAlarms() else true
