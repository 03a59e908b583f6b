/*
 * Drives a settings screen. It builds the setting groups once from the injected preference objects
 * and exposes them as a state flow. It turns clicks and switch toggles into one-shot events and
 * analytics logs. Clickable rows emit an event on the shared flow and then log. Switch rows write
 * their preference, log, and then rewrite the state so the matching switch shows the new value.
 * Two switches check Entitlements.isUnlocked first, and when it is false they emit a paywall event
 * instead of changing anything.
 */
package app.settings

import actions.CopyActionPreference
import actions.EditActionPreference
import analytics.AnalyticsEvent
import analytics.EventLogger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import autoquit.AutoQuitPreference
import com.ixvilin.pushnote.R
import textscale.FontScalePreference as DarkModeUserPreference
import kotlinx.collections.immutable.immutableListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import pinnednote.PinnedNotePreference
import premium.Entitlements

/**
 * Each preference is read through its value property when the list is built and written through it
 * on toggle.
 */
class SettingsViewModel(
  private val editActionUserPreference: EditActionPreference,
  private val copyActionUserPreference: CopyActionPreference,
  private val darkModeUserPreference: DarkModeUserPreference,
  private val autoQuitUserPreference: AutoQuitPreference,
  private val pinnedNoteUserPreference: PinnedNotePreference,
  private val eventLogger: EventLogger,
) : ViewModel() {

  /**
   * The groups read the preferences only here, at construction. Later changes reach the UI only
   * through onItemToggled rewriting the list.
   */
  private val _state = MutableStateFlow(SettingsUiState(null, settingsGroups = buildSections()))
  val state: StateFlow<SettingsUiState> = _state

  /**
   * Created with no replay and no buffer. An event emitted while nothing collects is lost, and
   * emit suspends until the current collectors take it.
   */
  private val _events = MutableSharedFlow<SettingsEvent>()
  val events: SharedFlow<SettingsEvent> = _events.asSharedFlow()

  /**
   * Each row pairs a SettingId with resource ids. Switch rows also take the current preference
   * value as their initial checked state. These ids are what onItemClicked and onItemToggled match
   * on.
   */
  private fun buildSections() = immutableListOf(
    SettingGroup(
      titleRes = R.string.settings_general,
      settings = listOf(
        Setting.ClickableSetting(SettingId.HABITS, 2131820674, 2131820675, 2131165371),
      ),
    ),
    SettingGroup(
      titleRes = R.string.settings_notes_management,
      settings = listOf(
        Setting.ClickableSetting(SettingId.SCHEDULED_NOTES, 2131820912, 2131820913, 2131165396),
        Setting.ClickableSetting(SettingId.NOTE_HISTORY, 2131820857, 2131820858, 2131165372),
      ),
    ),
    SettingGroup(
      titleRes = R.string.settings_copy_and_edit,
      settings = listOf(
        Setting.SwitchSetting(
          SettingId.EDIT_NOTES_FROM_NOTIFICATION, 2131820657, 2131820658, 2131165368,
          editActionUserPreference.value, Entitlements.isUnlocked,
        ),
        Setting.SwitchSetting(
          SettingId.COPY_NOTES_FROM_NOTIFICATION, 2131820632, 2131820633, 2131165361,
          copyActionUserPreference.value,
        ),
      ),
    ),
    SettingGroup(
      titleRes = R.string.settings_ui,
      settings = listOf(
        Setting.SwitchSetting(
          SettingId.DARK_THEME, 2131820642, 2131820643, 2131165362,
          darkModeUserPreference.value,
        ),
        Setting.SwitchSetting(
          SettingId.AUTO_CLOSE_AFTER_SENDING, 2131820580, 2131820581, 2131165358,
          autoQuitUserPreference.value, Entitlements.isUnlocked,
        ),
        Setting.SwitchSetting(
          SettingId.PIN_NEW_NOTES_AUTOMATICALLY, 2131820871, 2131820872, 2131165389,
          pinnedNoteUserPreference.value,
        ),
      ),
    ),
    SettingGroup(
      titleRes = R.string.settings_about_and_share,
      settings = listOf(
        Setting.ClickableSetting(SettingId.SHARE_APP, 2131820932, 2131820933, 2131165403),
        Setting.ClickableSetting(SettingId.SEND_FEEDBACK, 2131820924, 2131820925, 2131165395),
        Setting.ClickableSetting(SettingId.RATE_APP, 2131820898, 2131820899, 2131165393),
      ),
    ),
    SettingGroup(
      titleRes = R.string.settings_about,
      settings = listOf(
        Setting.ClickableSetting(SettingId.TERMS_AND_CONDITIONS, 2131820954, 2131820955, 2131165365),
        Setting.ClickableSetting(SettingId.PRIVACY_POLICY, 2131820886, 2131820887, 2131165391),
        Setting.TextSetting(SettingId.APP_VERSION, 2131820577, 2131820578, 2131165359, "2.2.5"),
      ),
    ),
  )

  /**
   * Work runs in viewModelScope, so it is cancelled when the view model is cleared. Switch ids and
   * APP_VERSION reach the else branch and do nothing.
   */
  fun onItemClicked(id: SettingId) {
    viewModelScope.launch {
      when (id) {
        SettingId.HABITS -> {
          // The log call runs only after emit returns, that is, after any current collectors have
          // received the event.
          _events.emit(SettingsEvent.NavigateToHabits)
          eventLogger.log(AnalyticsEvent.HabitsOpened)
        }

        SettingId.SCHEDULED_NOTES -> {
          _events.emit(SettingsEvent.NavigateToScheduledNotes)
          eventLogger.log(AnalyticsEvent.ScheduledNotesOpened)
        }

        SettingId.NOTE_HISTORY -> {
          _events.emit(SettingsEvent.NavigateToNoteHistory)
          eventLogger.log(AnalyticsEvent.NoteHistoryOpened)
        }

        SettingId.SHARE_APP -> {
          _events.emit(SettingsEvent.ShareApp)
          eventLogger.log(AnalyticsEvent.ShareAppClicked)
        }

        SettingId.SEND_FEEDBACK -> {
          _events.emit(SettingsEvent.SendFeedback)
          eventLogger.log(AnalyticsEvent.SendFeedbackClicked)
        }

        SettingId.RATE_APP -> {
          _events.emit(SettingsEvent.RateApp)
          eventLogger.log(AnalyticsEvent.RateAppClicked)
        }

        SettingId.TERMS_AND_CONDITIONS -> {
          _events.emit(SettingsEvent.ShowTermsAndConditions)
          eventLogger.log(AnalyticsEvent.TermsClicked)
        }

        SettingId.PRIVACY_POLICY -> {
          _events.emit(SettingsEvent.ShowPrivacyPolicy)
          eventLogger.log(AnalyticsEvent.PrivacyPolicyOpened)
        }

        else -> {}
      }
    }
  }

  /**
   * Runs on the caller's thread; only the paywall emission is launched as a coroutine. Ids that
   * are not switches return without touching state.
   */
  fun onItemToggled(id: SettingId, enabled: Boolean) {
    when (id) {
      SettingId.EDIT_NOTES_FROM_NOTIFICATION -> {
        // Entitlements is read at toggle time here, not taken from the value used when the list
        // was built.
        if (Entitlements.isUnlocked) {
          editActionUserPreference.value = enabled
          if (enabled) eventLogger.log(AnalyticsEvent.EditNotesEnabled)
          else eventLogger.log(AnalyticsEvent.EditNotesDisabled)
        } else {
          // Locked feature: show the paywall and leave the switch unchanged
          viewModelScope.launch {
            _events.emit(SettingsEvent.ShowPaywall)
          }
          // Returning here skips the state rewrite below, so the switch keeps its previous checked
          // value.
          return
        }
      }

      SettingId.COPY_NOTES_FROM_NOTIFICATION -> {
        copyActionUserPreference.value = enabled
        if (enabled) eventLogger.log(AnalyticsEvent.CopyNotesEnabled)
        else eventLogger.log(AnalyticsEvent.CopyNotesDisabled)
      }

      SettingId.DARK_THEME -> {
        darkModeUserPreference.value = enabled
        if (enabled) eventLogger.log(AnalyticsEvent.DarkThemeEnabled)
        else eventLogger.log(AnalyticsEvent.DarkThemeDisabled)
      }

      SettingId.AUTO_CLOSE_AFTER_SENDING -> {
        if (Entitlements.isUnlocked) {
          autoQuitUserPreference.value = enabled
          if (enabled) eventLogger.log(AnalyticsEvent.AutoCloseEnabled)
          else eventLogger.log(AnalyticsEvent.AutoCloseDisabled)
        } else {
          viewModelScope.launch {
            _events.emit(SettingsEvent.ShowPaywall)
          }
          // As with the edit switch, a locked toggle makes no preference write, no log and no
          // state change.
          return
        }
      }

      SettingId.PIN_NEW_NOTES_AUTOMATICALLY -> {
        pinnedNoteUserPreference.value = enabled
        if (enabled) eventLogger.log(AnalyticsEvent.PinNotesEnabled)
        else eventLogger.log(AnalyticsEvent.PinNotesDisabled)
      }

      else -> return
    }
    // Reached only after a preference was written, so the UI follows the stored value. Example:
    // toggling DARK_THEME off sets darkModeUserPreference to false and logs DarkThemeDisabled. It
    // then copies every group but replaces only the DARK_THEME switch, with isChecked = false.
    // Clickable and text rows pass through unchanged.
    _state.value = _state.value.copy(
      settingsGroups = _state.value.settingsGroups.map { group ->
        group.copy(
          settings = group.settings.map { setting ->
            if (setting is Setting.SwitchSetting && setting.settingId == id) {
              setting.copy(isChecked = enabled)
            } else {
              setting
            }
          }.toImmutableList(),
        )
      }.toImmutableList(),
    )
  }
}
