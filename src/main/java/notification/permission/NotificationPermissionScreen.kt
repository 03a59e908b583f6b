/*
 * Shows an onboarding screen that asks the user to allow notifications and moves to nextRoute once
 * they are allowed. On Android 13 and later the composable holds an Accompanist permission state,
 * whose result callback records a grant through the view model, navigates, and stores any refusal
 * in saveable state. The main button navigates, launches the system request, or, after a refusal
 * or when a rationale is due, opens the app's notification settings through the Context extension.
 * A lifecycle observer rechecks the grant on each resume, so a change made in settings also
 * navigates, and ObserverDisposable removes that observer when the effect leaves composition.
 */
package notification.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.ixvilin.pushnote.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import app.ui.theme.ScreenBackground
import app.ui.common.ScreenScaffold

/**
 * Notification permission onboarding screen.
 *
 * Asks for the notification permission on Android 13+ and opens the app's
 * notification settings once the request was denied or a rationale should be shown.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun NotificationPermissionScreen(
    viewModel: NotificationPermissionViewModel = hiltViewModel(),
    nextRoute: String = "",
    onNotNow: () -> Unit = {},
    onNavigate: (String) -> Unit = {}
) {
    ScreenScaffold(background = ScreenBackground.Plain) {
        // The owner is read here so the effect below can key on it and add and remove its observer
        // on the same lifecycle.
        val lifecycleOwner = LocalLifecycleOwner.current
        // rememberSaveable keeps this flag across configuration changes, so after one refused
        // request the button keeps sending the user to settings instead of asking again.
        var permissionDenied by rememberSaveable { mutableStateOf(false) }

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so below that
        // permissionState is null and every later use goes through a safe call or null check.
        val permissionState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            rememberPermissionState(
                permission = Manifest.permission.POST_NOTIFICATIONS,
                onPermissionResult = { isGranted ->
                    if (isGranted) {
                        // The grant is recorded through the view model before navigating, so it is
                        // stored even if navigation disposes this screen.
                        viewModel.onPermissionGranted()
                        onNavigate(nextRoute)
                    }
                    permissionDenied = !isGranted
                }
            )
        } else null

        Column {
            // The title fills the full width and is centred, while the 48dp close box is aligned
            // to the start edge of the same Box and overlaps it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = stringResource(2131820869),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onBackground,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall
                )

                // Button to proceed without enabling notifications.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clickable { onNotNow() },
                    contentAlignment = Alignment.Center
                ) {
                    // A 24dp icon inside the 48dp clickable box gives a touch target larger than
                    // the drawn icon.
                    Icon(
                        painter = painterResource(2131165343),
                        contentDescription = stringResource(2131820584),
                        modifier = Modifier.size(24.dp),
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
            ) {
                // Composition locals can only be read during composition, so the context is
                // captured here for the onClick lambda below.
                val context = LocalContext.current

                Text(
                    text = stringResource(2131820875),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 20.sp,
                    style = MaterialTheme.typography.titleLarge
                )

                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = stringResource(2131820861),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyMedium
                )

                // The weighted spacer takes all the leftover height and pushes the button to the
                // bottom of the column.
                Spacer(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                )

                // For example, on the first tap with nothing refused the system dialog opens; if
                // the user refuses, permissionDenied becomes true and the next tap opens settings
                // instead.
                Button(
                    onClick = {
                        if (permissionState?.status?.isGranted == true) {
                            onNavigate(nextRoute)
                        } else {
                            // The safe call makes this false when permissionState is null.
                            val showRationale = permissionState?.status?.shouldShowRationale == true
                            if (permissionDenied || showRationale) {
                                context.openNotificationSettings()
                            } else {
                                permissionState?.launchPermissionRequest()
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    shape = RoundedCornerShape(8.dp)
                ) {
                    Text(text = stringResource(R.string.notification_permission_allow))
                }
            }
        }

        // Continue once the permission was granted from the system settings.
        DisposableEffect(lifecycleOwner) {
            // ON_RESUME fires when the user comes back from the settings screen, which is the only
            // way this screen learns about a grant made there.
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME && permissionState != null) {
                    // Because permissionState is a val that was null-checked above, it is
                    // smart-cast here, and its status is read fresh on each resume.
                    if (permissionState.status.isGranted) {
                        onNavigate(nextRoute)
                    }
                }
            }

            // A newly added observer receives the events up to the current lifecycle state, so if
            // the owner is already resumed, ON_RESUME arrives at once and an existing grant
            // navigates immediately.
            lifecycleOwner.lifecycle.addObserver(observer)

            // Returning this result removes the observer when the effect leaves composition or
            // lifecycleOwner changes, so stale observers cannot keep navigating.
            ObserverDisposable(lifecycleOwner, observer)
        }
    }
}

/**
 * This extension is the public entry used by the button and hands the receiver to the private
 * helper.
 */
fun Context.openNotificationSettings() {
    launchNotificationSettings(context = this)
}

/**
 * Opens the app's notification settings, or the app details page before API 26.
 */
private fun launchNotificationSettings(context: Context) {
    val intent = Intent()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        // The package extra tells the settings screen which app's notification options to show.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    } else {
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // The package scheme URI, "package:" followed by the package name, identifies which app's
        // details page to open.
        intent.data = Uri.parse("package:" + context.packageName)
    }

    context.startActivity(intent)
}
