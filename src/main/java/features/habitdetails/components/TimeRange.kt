package features.habitdetails.components

/** In the order of the range selector. */
enum class TimeRange { ONE_WEEK, ONE_MONTH, THREE_MONTHS, SIX_MONTHS, NINE_MONTHS }
