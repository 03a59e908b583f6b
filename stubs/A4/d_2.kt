// Stand-in for the minified name A4.d_2 = androidx.compose.material.SnackbarHostState; a_2.a =
// showSnackbar with its default mask (bit 1 actionLabel, bit 2 duration; library defaults null
// and Short).
package A4

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult

class d_2(val state: SnackbarHostState) {
    object a_2 {
        suspend fun a(
            host: d_2,
            message: String,
            actionLabel: String?,
            duration: SnackbarDuration?,
            defaults: Int,
            marker: Any?,
        ): SnackbarResult = host.state.showSnackbar(
            message,
            if (defaults and 2 != 0) null else actionLabel,
            if (defaults and 4 != 0) SnackbarDuration.Short else duration!!,
        )
    }
}
