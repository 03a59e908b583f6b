// Stand-in for the minified name z2.d_2 = com.google.accompanist.permissions.PermissionStateKt;
// a = rememberPermissionState.
package z2;

import androidx.compose.runtime.Composer;
import com.google.accompanist.permissions.PermissionState;
import com.google.accompanist.permissions.PermissionStateKt;
import kotlin.jvm.functions.Function1;

public final class d_2 {
    private d_2() {}

    @SuppressWarnings("unchecked")
    public static PermissionState a(String permission, Function1 onPermissionResult, Composer composer, int changed,
            int defaults) {
        return PermissionStateKt.rememberPermissionState(permission, onPermissionResult, composer, changed, defaults);
    }
}
