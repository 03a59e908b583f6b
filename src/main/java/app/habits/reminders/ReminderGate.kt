package app.habits.reminders

import premium.Entitlements

/**
 * The habits limit of the free tier: true once premium is unlocked, which lifts the lock on every
 * habit after the first and lets more habits be created without the paywall.
 */
object ReminderGate {
    fun isBlocked(): Boolean = Entitlements.isUnlocked
}
