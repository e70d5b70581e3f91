package androidx.compose.ui.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** {@code t.b(modifier)}: the materializer of a layout's modifier (short R8 name used by lowered code). */
@SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
public final class t {
    private t() {}

    public static Function3<Object, Composer, Integer, Unit> b(Modifier modifier) {
        return (Function3) LayoutKt.materializerOf(modifier);
    }
}
