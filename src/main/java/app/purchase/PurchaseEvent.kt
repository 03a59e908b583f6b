package app.purchase

/**
 * One-off paywall events: Retry follows a failed offerings load or a failed purchase.
 */
sealed class PurchaseEvent {
    data object Retry : PurchaseEvent()
}
