package app.settings

/**
 * Equality compares settings element by element, in order.
 */
data class SettingGroup(
    val title: Int,
    val settings: List<Setting>
)
