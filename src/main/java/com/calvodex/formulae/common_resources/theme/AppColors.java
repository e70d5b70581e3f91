package com.calvodex.formulae.common_resources.theme;

import androidx.appcompat.i;
import androidx.compose.ui.graphics.c0;
import androidx.compose.ui.graphics.d;
import androidx.compose.ui.graphics.j0;
import androidx.compose.ui.graphics.u;

import kotlin.collections.s;

import org.jetbrains.annotations.NotNull;

/**
 * Color and gradient constants, all fixed once when the class first loads.
 */
public final class AppColors {
    public static final long Black = d.c(4278190080L);
    public static final long White = d.c(4294967295L);
    public static final long Translucent = d.b(255);
    public static final long Primary = d.c(4279182139L);
    public static final long Surface = d.c(4293651435L);
    public static final long Outline = d.c(4294309365L);
    public static final long Blue = d.c(4278190335L);
    public static final long DarkBlue = d.c(4278190170L);
    public static final long Cyan = d.c(4278255615L);
    public static final long Red = d.c(4294901760L);
    public static final long Grey;
    public static final long Green;
    public static final long Pink;
    public static final long LightGrey;
    public static final long Orange;
    public static final long SurfaceVariant;
    public static final long Disabled;
    public static final long Overlay;
    public static final long Error;
    public static final long CyanTint;
    @NotNull
    public static final j0 HighlightGradient;
    @NotNull
    public static final j0 SecondaryGradient;
    @NotNull
    public static final j0 TertiaryGradient;
    @NotNull
    public static final j0 PrimaryGradient;
    @NotNull
    public static final j0 SweepGradient;
    @NotNull
    public static final j0 ReverseGradient;

    static {
        d.c(4294952704L);
        Grey = d.c(4287401100L);
        Green = d.c(4280756007L);
        Pink = d.c(4294438344L);
        LightGrey = d.c(4293055415L);
        d.c(4278255370L);
        d.c(4294967040L);
        // Local to this block and read only by the orange gradients below.
        long magenta = d.c(4294902015L);
        Orange = d.c(4294961920L);
        d.c(4278199469L);
        // Built from the same argument as Surface, so the two values are equal.
        SurfaceVariant = d.c(4293651435L);
        Disabled = d.c(4284612846L);
        Overlay = c0.b(d.c(4278208511L), 0.05f);
        Error = d.c(4294131758L);
        // Reads Cyan, which its field initializer set earlier. Static initializers run in textual
        // order, so declaring Cyan after this block would leave it 0 here.
        CyanTint = c0.b(Cyan, 0.8f);
        u.a.a(s.g(new c0[]{new c0(d.c(4278190170L)), new c0(d.c(4278208511L)), new c0(Cyan)}));
        u.a.c(s.g(new c0[]{new c0(d.c(4278190170L)), new c0(d.c(4278208511L)), new c0(Cyan)}));
        u.a.a(s.g(new c0[]{new c0(d.c(4278255370L)), new c0(d.c(4294967040L))}));
        u.a.c(s.g(new c0[]{new c0(d.c(4278255370L)), new c0(d.c(4294967040L))}));
        // Orange is assigned above and must stay so, or this gradient would read 0.
        // ReverseGradient uses the same pair in the opposite order.
        HighlightGradient = u.a.a(s.g(new c0[]{new c0(Orange), new c0(magenta)}));
        u.a.c(s.g(new c0[]{new c0(Orange), new c0(magenta)}));
        SecondaryGradient = u.a.c(s.g(new c0[]{new c0(d.c(4278190335L)), new c0(Cyan)}));
        TertiaryGradient = u.a.a(s.g(new c0[]{new c0(d.c(4278190335L)), new c0(d.c(4278208511L)), new c0(Cyan)}));
        PrimaryGradient = u.a.a(s.g(new c0[]{new c0(d.c(4278190335L)), new c0(Cyan)}));
        u.a.c(s.g(new c0[]{new c0(c0.b(d.c(4278208511L), 0.8f)), new c0(c0.b(Cyan, 0.8f))}));
        // Uses the same Orange and magenta pair as HighlightGradient, with two extra i.f arguments
        // and a trailing 0.
        SweepGradient = u.a.b(s.g(new c0[]{new c0(Orange), new c0(magenta)}), i.f(0.0f, Float.POSITIVE_INFINITY), i.f(Float.POSITIVE_INFINITY, 0.0f), 0);
        ReverseGradient = u.a.a(s.g(new c0[]{new c0(magenta), new c0(Orange)}));
    }
}
