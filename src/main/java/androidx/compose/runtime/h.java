package androidx.compose.runtime;

/** {@code h.a()}: the failure of a layout emitted into an unsupported applier (short R8 name used by lowered code). */
public final class h {
    private h() {}

    public static void a() {
        ComposablesKt.invalidApplier();
    }
}
