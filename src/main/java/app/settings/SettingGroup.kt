/*
 * Pairs a group title value with the settings listed under it, in order.
 */
package app.settings

data class SettingGroup(
    val titleRes: Int,
    val settings: List<Setting>
)
