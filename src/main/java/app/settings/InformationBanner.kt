package app.settings

/**
 * A notice shown above the settings groups; message is a string resource.
 */
data class InformationBanner(val message: Int)
