/*
 * Screen state holding an optional information banner, null when absent, and the immutable list of
 * setting groups.
 */
package app.settings

import kotlinx.collections.immutable.ImmutableList

data class SettingsUiState(
    val informationBanner: InformationBanner? = null,
    val settingsGroups: ImmutableList<SettingGroup>,
)
