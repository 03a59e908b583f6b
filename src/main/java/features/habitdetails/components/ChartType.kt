/*
 * The two chart kinds, which ChartUserPreference stores by name per habit.
 */
package features.habitdetails.components

enum class ChartType { BAR, LINE }
