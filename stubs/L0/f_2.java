// Stand-in for the minified name L0.f_2 = androidx.compose.ui.res.StringResources_androidKt;
// a = stringResource.
package L0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class f_2 {
    private f_2() {}

    public static String a(int id, Composer composer, int changed) {
        return StringResources_androidKt.stringResource(id, composer, changed);
    }
}
