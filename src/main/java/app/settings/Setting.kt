/*
 * Models one settings row, where every variant carries an id plus title, description and icon
 * values typed as Int. Each data subclass overrides those four and passes them to the base.
 * Clickable rows add nothing, switch rows add checked and enabled flags with enabled defaulting to
 * true, and text rows add a string.
 */
package app.settings

sealed class Setting(
    open val settingId: SettingId,
    open val title: Int,
    open val description: Int,
    open val icon: Int
) {
    data class ClickableSetting(
        override val settingId: SettingId,
        override val title: Int,
        override val description: Int,
        override val icon: Int
    ) : Setting(
        settingId = settingId,
        title = title,
        description = description,
        icon = icon
    )

    data class SwitchSetting(
        override val settingId: SettingId,
        override val title: Int,
        override val description: Int,
        override val icon: Int,
        val isChecked: Boolean,
        val enabled: Boolean = true
    ) : Setting(
        settingId = settingId,
        title = title,
        description = description,
        icon = icon
    )

    data class TextSetting(
        override val settingId: SettingId,
        override val title: Int,
        override val description: Int,
        override val icon: Int,
        val text: String
    ) : Setting(
        settingId = settingId,
        title = title,
        description = description,
        icon = icon
    )
}
