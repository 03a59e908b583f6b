// Stand-in for the minified name G0.g_2 = androidx.compose.ui.node.ComposeUiNode; a_5 = its
// Companion: a = Constructor, b = SetCompositeKeyHash, c = SetMeasurePolicy, d = SetModifier,
// e = SetResolvedCompositionLocals. (Java: ComposeUiNode is @PublishedApi internal.)
package G0;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@SuppressWarnings("rawtypes")
public final class g_2 {
    public static final g_2 a_5 = new g_2();

    private g_2() {}

    public Function0 a() {
        return ComposeUiNode.Companion.getConstructor();
    }

    public Function2 b() {
        return ComposeUiNode.Companion.getSetCompositeKeyHash();
    }

    public Function2 c() {
        return ComposeUiNode.Companion.getSetMeasurePolicy();
    }

    public Function2 d() {
        return ComposeUiNode.Companion.getSetModifier();
    }

    public Function2 e() {
        return ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    }
}
