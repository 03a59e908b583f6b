/*
 * Looks up the system AlarmManager. The cast throws if the lookup returns null.
 */
package utils

import android.app.AlarmManager
import android.content.Context

fun getAlarmManager(context: Context): AlarmManager =
    context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
