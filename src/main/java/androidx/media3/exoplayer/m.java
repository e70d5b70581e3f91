/*
 * Callback interface whose only method, q, does nothing unless overridden.
 */
package androidx.media3.exoplayer;

public interface m {
    default void q() {
    }
}
