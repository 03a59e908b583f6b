package analytics

/**
 * Every event the app logs; the constant name is the Firebase event name.
 */
enum class AnalyticsEvent {
    // Notes and notification actions
    NoteCopied, NoteEdited, PinnedNoteChanged, ReminderShown, ScheduleSucceeded, PermissionDialogShown,
    NoteUnpinned, NoteDismissed, NotesRestored,
    // History
    SelectAll, DeleteItems,
    // Settings
    HabitsOpened, ScheduledNotesOpened, NoteHistoryOpened, ShareAppClicked, SendFeedbackClicked, RateAppClicked,
    TermsClicked, PrivacyPolicyOpened, EditNotesEnabled, EditNotesDisabled, CopyNotesEnabled, CopyNotesDisabled,
    DarkThemeEnabled, DarkThemeDisabled, AutoCloseEnabled, AutoCloseDisabled, PinNotesEnabled, PinNotesDisabled,
    // Paywall
    ProductsLoaded, PurchaseStarted,
    // Habits, details and calendar
    HabitSaved, HabitUpdated, HabitArchived, CompactViewEnabled, CompactViewDisabled, CompletionAdded,
    CompletionRemoved, PastDayCompletionAdded, RemindersUpdated, CalendarDayMarked, CalendarDayUnmarked,
    ChartShared, ChartExported, ChartRangeChanged, ChartTypeChanged,
}
