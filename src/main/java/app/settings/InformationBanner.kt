package app.settings

/**
 * A notice above the settings groups, the type SettingsUiState names; nothing sets one.
 */
class InformationBanner
