/*
 * One-shot actions the settings screen can emit: navigation, the paywall, legal pages, rating,
 * sharing and feedback. Each one is a stateless data object.
 */
package app.settings

sealed class SettingsEvent {
    data object NavigateToScheduledNotes : SettingsEvent()
    data object NavigateToNoteHistory : SettingsEvent()
    data object NavigateToHabits : SettingsEvent()

    data object ShowPaywall : SettingsEvent()

    data object ShowPrivacyPolicy : SettingsEvent()
    data object ShowTermsAndConditions : SettingsEvent()

    data object RateApp : SettingsEvent()
    data object ShareApp : SettingsEvent()
    data object SendFeedback : SettingsEvent()
}
