/*
 * Draws the settings screen inside ScreenScaffold. State is collected from SettingsViewModel and
 * rendered as one LazyColumn, with each group's header followed by its SettingRow items. Row
 * clicks and toggles go back to the view model by settingId. A LaunchedEffect collects the view
 * model's one-off events for as long as the screen is composed and turns each one into a callback
 * or an activity start. storePage builds the store link that the share and rate events use.
 */
package settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.route.Screen
import app.settings.Setting
import app.settings.SettingsEvent
import app.settings.SettingsViewModel
import app.ui.common.ScreenScaffold
import app.ui.sheet.TopBar
import com.ixvilin.pushnote.R

/**
 * The settings list: each group's title and rows, the information banner when there is one.
 * Navigation events go to the callbacks; share, feedback, rate, terms and privacy leave the app
 * through an intent.
 */
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onHabits: () -> Unit,
    onScheduledNotes: () -> Unit,
    onHistory: () -> Unit,
    onPaywall: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel(),
) {
    // The state is collected only while the lifecycle is at least STARTED, so nothing is collected
    // while the screen is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // LocalContext can be read only during composition, so it is captured here for the effect to
    // start activities from.
    val context = LocalContext.current

    // The effect is keyed on the view model, so it restarts only when a different instance
    // arrives, and it is cancelled when the screen leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                SettingsEvent.NavigateToHabits -> onHabits()
                SettingsEvent.NavigateToScheduledNotes -> onScheduledNotes()
                SettingsEvent.NavigateToNoteHistory -> onHistory()
                SettingsEvent.ShowPaywall -> onPaywall()
                // A chooser with a null title wraps a plain-text ACTION_SEND whose text is the
                // store page for this package, so the user picks the app each time.
                SettingsEvent.ShareApp -> context.startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_SEND)
                            .setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, storePage(context).toString()),
                        null,
                    )
                )
                // With the mailto: Uri, ACTION_SENDTO lists only apps that handle email. No
                // recipient is set, and the subject is the app name.
                SettingsEvent.SendFeedback -> context.startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                            .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name)),
                        null,
                    )
                )
                // Opens the same store page as ShareApp, with whichever app handles the link.
                SettingsEvent.RateApp -> context.startActivity(Intent(Intent.ACTION_VIEW, storePage(context)))
                // No address for the terms or the privacy policy is known, so these open the browser.
                SettingsEvent.ShowTermsAndConditions, SettingsEvent.ShowPrivacyPolicy -> context.startActivity(
                    Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
                )
            }
        }
    }

    // The top bar's navigation click calls onBack.
    ScreenScaffold(
        screen = Screen.Settings,
        topBar = { TopBar(title = stringResource(R.string.settings_title), onNavigationClick = onBack) },
    ) {
        LazyColumn(Modifier.fillMaxSize()) {
            // For each group, in settingsGroups order, the loop emits a header item and then that
            // group's rows. Header items have no key, so they are keyed by position.
            for (group in state.settingsGroups) {
                item {
                    Text(
                        stringResource(group.titleRes),
                        modifier = Modifier.padding(start = 16.dp, top = 24.dp, bottom = 8.dp),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
                // LazyColumn throws on a duplicate key, so each settingId must be unique across
                // all groups, not just within one group.
                items(group.settings, key = { it.settingId }) { setting ->
                    SettingRow(
                        setting = setting,
                        onClick = { viewModel.onItemClicked(setting.settingId) },
                        onToggle = { checked -> viewModel.onItemToggled(setting.settingId, checked) },
                    )
                }
            }
        }
    }
}

/**
 * A row with icon, title and description. A switch row toggles from the row or the switch; a
 * locked (not enabled) switch only looks faded and still reports the tap, so the view model can
 * answer with the paywall.
 */
@Composable
private fun SettingRow(setting: Setting, onClick: () -> Unit, onToggle: (Boolean) -> Unit) {
    // Only a SwitchSetting can be faded: with enabled false it is drawn at alpha 0.5.
    val faded = setting is Setting.SwitchSetting && !setting.enabled
    // clickable comes before padding, so the padding is part of the touch target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // A tap on a switch row sends the opposite of the current state. For example,
                // isChecked true sends onToggle(false), the same as tapping the Switch. Other
                // kinds of row call onClick.
                if (setting is Setting.SwitchSetting) onToggle(!setting.isChecked) else onClick()
            }
            .alpha(if (faded) 0.5f else 1f)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative (null description), and the title text labels the row.
        Icon(
            painterResource(setting.icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )
        Spacer(Modifier.width(16.dp))
        // weight(1f) gives the texts the remaining width, which keeps the trailing switch or text
        // at the row's end.
        Column(Modifier.weight(1f)) {
            Text(
                stringResource(setting.title),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
            Text(
                stringResource(setting.description),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // The trailing element depends on the kind of setting: a switch, a value text, or nothing
        // for a clickable row.
        when (setting) {
            is Setting.SwitchSetting -> Switch(checked = setting.isChecked, onCheckedChange = onToggle)
            is Setting.TextSetting -> Text(setting.text, color = MaterialTheme.colorScheme.onSurfaceVariant)
            is Setting.ClickableSetting -> Unit
        }
    }
}

/**
 * The link is built from context.packageName each time, so sharing and rating point at the same
 * page.
 */
private fun storePage(context: Context): Uri =
    Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
