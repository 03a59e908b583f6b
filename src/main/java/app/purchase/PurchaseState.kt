/*
 * Models the paywall screen's states: loading, choosing a product, and purchase success.
 */
package app.purchase

sealed class PurchaseState {
    data object Loading : PurchaseState()
    data class ProductSelection(val products: List<Product>, val selectedProduct: Product) :
        PurchaseState()

    data object PurchaseSuccess : PurchaseState()
}
