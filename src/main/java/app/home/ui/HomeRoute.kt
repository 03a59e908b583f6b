package app.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * The Home screen as a composable (MainActivity's "home" route): the compiled-form HomeScreen
 * with its view model left to hiltViewModel (defaults bit 0). onNotificationPermissionNeed gets
 * the accompanist PermissionState; it is typed Any here so callers need no opt-in to that API.
 */
@OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)
@Composable
fun HomeScreen(
    onDismissRequest: () -> Unit,
    onSettingsClick: () -> Unit,
    onNotificationPermissionNeed: (Any) -> Unit,
    onNavigateToPaywall: () -> Unit,
) = HomeScreen(null, onDismissRequest, onSettingsClick, onNotificationPermissionNeed, onNavigateToPaywall, currentComposer, 0, 1)
