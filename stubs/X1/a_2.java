// Stand-in for the minified name X1.a_2 = androidx.lifecycle.viewmodel.CreationExtras;
// a_3 = its Empty object, b = INSTANCE.
package X1;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class a_2 {
    private a_2() {}

    public static final class a_3 {
        private a_3() {}

        public static final CreationExtras b = CreationExtras.Empty.INSTANCE;
    }
}
