/*
 * Renders the paywall from PurchaseViewModel's state and sends selections and purchases back to
 * it. A ProductSelection state lists the products with a purchase button; any other state shows a
 * spinner, or a reload button after a Retry event. Retry events from the event flow set a saved
 * flag that adds an error line, and each button click clears it before calling the view model.
 * Reaching PurchaseSuccess calls onBack.
 */
package purchase

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.purchase.Product
import app.purchase.PurchaseEvent
import app.purchase.PurchaseState
import app.purchase.PurchaseViewModel
import app.purchase.SubscriptionPeriod
import app.route.Screen
import app.ui.common.findActivity
import app.ui.sheet.TopBar
import com.ixvilin.pushnote.R
import app.ui.common.ScreenScaffold

/**
 * The subscription paywall: the offered products, the selection and the purchase. A successful
 * purchase (entitlement active) goes back; a failed load or purchase offers Retry.
 */
@Composable
fun PaywallScreen(
    onBack: () -> Unit,
    viewModel: PurchaseViewModel = hiltViewModel(),
) {
    // Collects only while the lifecycle is at least STARTED; at other times the screen keeps the
    // last value it received.
    val state by viewModel.readOnlyState.collectAsStateWithLifecycle()
    val activity = LocalContext.current.findActivity()
    // rememberSaveable keeps the Retry flag across activity recreation.
    var retryOffered by rememberSaveable { mutableStateOf(false) }

    // Keyed on the view model, so one collector runs across recompositions; every event other than
    // Retry is ignored.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { event -> if (event == PurchaseEvent.Retry) retryOffered = true }
    }
    // Reruns on each state change, so onBack is called each time the state arrives at
    // PurchaseSuccess.
    LaunchedEffect(state) {
        if (state == PurchaseState.PurchaseSuccess) onBack()
    }

    ScreenScaffold(
        screen = Screen.Paywall,
        topBar = { TopBar(title = stringResource(R.string.paywall_title), onNavigationClick = onBack) },
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.paywall_description), style = MaterialTheme.typography.bodyLarge)
            if (retryOffered) {
                Text(stringResource(R.string.paywall_error), color = MaterialTheme.colorScheme.error)
            }
            // Binding state to current allows the smart cast to ProductSelection, which a
            // delegated property cannot get.
            when (val current = state) {
                is PurchaseState.ProductSelection -> {
                    current.products.forEach { product ->
                        ProductOption(product, product == current.selectedProduct) {
                            // The view model gets the whole product list along with the tapped
                            // product.
                            viewModel.updateSelection(current.products, product)
                        }
                    }
                    // Clearing retryOffered first hides the error while the purchase runs; another
                    // Retry event sets it again.
                    Button(
                        onClick = {
                            retryOffered = false
                            viewModel.purchase(activity, current.selectedProduct)
                        },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(stringResource(if (retryOffered) R.string.paywall_retry else R.string.paywall_subscribe))
                    }
                }
                // A failed load leaves the state at Loading; Retry asks the store again.
                else -> if (retryOffered) {
                    // Clearing the flag before loadOfferings brings back the spinner until
                    // products or another Retry arrive.
                    Button(onClick = {
                        retryOffered = false
                        viewModel.loadOfferings()
                    }) {
                        Text(stringResource(R.string.paywall_retry))
                    }
                } else {
                    CircularProgressIndicator()
                }
            }
        }
    }
}

@Composable
private fun ProductOption(product: Product, selected: Boolean, onSelect: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    // Padding comes after selectable, so the padded area inside the border is clickable too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(if (selected) 2.dp else 1.dp, if (selected) colors.primary else colors.outline, RoundedCornerShape(12.dp))
            .selectable(selected = selected, onClick = onSelect)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With onClick set to null, the row's selectable handles the tap and the radio button only
        // shows the state.
        RadioButton(selected = selected, onClick = null)
        Column(modifier = Modifier.weight(1f).padding(start = 12.dp)) {
            Text(
                stringResource(if (product.type == SubscriptionPeriod.YEARLY) R.string.paywall_yearly else R.string.paywall_monthly),
                style = MaterialTheme.typography.titleMedium,
            )
            // Compared with true, so a null hasFreeTrial counts as no trial.
            if (product.hasFreeTrial == true) {
                Text(stringResource(R.string.paywall_free_trial), color = colors.primary)
            }
            product.savingsPercentage?.let { Text(stringResource(R.string.paywall_saving, it), color = colors.primary) }
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(product.formattedPrice, style = MaterialTheme.typography.titleMedium)
            // When fullPrice is present, it is shown struck through under the formatted price.
            product.fullPrice?.let { Text(it, textDecoration = TextDecoration.LineThrough) }
        }
    }
}
