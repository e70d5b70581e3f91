/*
 * Exposes, through the static Holder a, the layout node constructor and the measure-policy,
 * density, layout-direction and view-configuration setters of ComposeUiNode.Companion. Each is
 * cast to a raw Function0 or Function2, so callers can pass them without the library's generic
 * types.
 */
package androidx.compose.ui.node;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** {@code g.a.*}: the layout node factory and setters an inlined layout uses in lowered code (short R8 names). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class g {
    private g() {}

    // Created once, when g is loaded; its fields are final after that.
    public static final Holder a = new Holder();

    public static final class Holder {
        public final Function0<Object> b_4 = (Function0) ComposeUiNode.Companion.getConstructor();
        public final Function2<Object, Object, Unit> e_3 = (Function2) ComposeUiNode.Companion.getSetMeasurePolicy();
        public final Function2<Object, Object, Unit> d_3 = (Function2) ComposeUiNode.Companion.getSetDensity();
        public final Function2<Object, Object, Unit> f = (Function2) ComposeUiNode.Companion.getSetLayoutDirection();
        public final Function2<Object, Object, Unit> g_3 = (Function2) ComposeUiNode.Companion.getSetViewConfiguration();
    }
}
