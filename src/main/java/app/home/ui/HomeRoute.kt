package app.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

/**
 * The Home screen as a composable (MainActivity's "home" route): the compiled-form HomeScreen
 * with its view model left to hiltViewModel (defaults bit 0).
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun HomeScreen(
    onDismissRequest: () -> Unit,
    onSettingsClick: () -> Unit,
    onNotificationPermissionNeed: (PermissionState) -> Unit,
    onNavigateToPaywall: () -> Unit,
) = HomeScreen(null, onDismissRequest, onSettingsClick, onNotificationPermissionNeed, onNavigateToPaywall, currentComposer, 0, 1)
