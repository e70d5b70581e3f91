/*
 * Builds loading placeholders for a team stats screen from Compose runtime, layout and constraint
 * calls. placeholderTeam is the largest composition here: a constrained header, a row of four
 * placeholderItem calls, then u0.a dividers around placeholderSection, two placeholderStandings
 * and three placeholderBar calls. placeholderStandings in turn calls placeholderColumn, which
 * calls placeholderLine once per column. Every function casts its j argument, passes a fixed key
 * to o and, at the end, hands the scope returned by V() a lambda that calls the same function
 * again with the bitmask or'ed with 1. The three constraint-based functions share one shape:
 * string ids, a constraint lambda rebuilt only when a G check or the j.a.a comparison asks for it,
 * two objects created once through c0 and J0, and a branch on whether l_2 is NaN.
 */
package com.calvodex.formulae.nam.items.favouriteStats

import androidx.compose.animation.c2
import androidx.compose.foundation.layout.f1
import androidx.compose.foundation.layout.n1
import androidx.compose.foundation.layout.q1
import androidx.compose.foundation.layout.u1
import androidx.compose.foundation.layout.y1
import androidx.compose.material.u0
import androidx.compose.material.y
import androidx.compose.runtime.c3
import androidx.compose.runtime.j
import androidx.compose.runtime.o3
import androidx.compose.runtime.p1
import androidx.compose.runtime.u2
import androidx.compose.ui.platform.d1
import androidx.compose.ui.semantics.a0
import androidx.constraintlayout.compose.h0
import androidx.constraintlayout.compose.k0
import androidx.constraintlayout.compose.l0
import androidx.constraintlayout.compose.n0
import com.calvodex.formulae.common.extensions.ModifierExtensionsKt
import com.calvodex.formulae.common_resources.theme.AppColors

// Placeholder for a single stat item: a label card above an icon card.
public fun placeholderItem(elem: j?, bitMask0: Int) {
    // The cast to j throws when elem is null or of another type, so callers must pass a real
    // composer; every later call goes through the object o returns, not through elem.
    val composer = (elem as j).o(-1118537146)
    // skipToGroupEnd() is reached only when the caller passed exactly 0 and skipping is true; any other
    // bitMask0 runs the body.
    if (bitMask0 == 0 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val companion = androidx.compose.ui.Modifier
        val mod = f1.h(companion, 16f, 0.0f, 2)
        composer.e(-483455358)
        // column comes from r.a with d.c and a_2.m and is later written with o3.a under e_3; every
        // vertical block in this file builds its policy from the same pair of arguments.
        val column = androidx.compose.foundation.layout.r.a(androidx.compose.foundation.layout.d.c,
            androidx.compose.ui.a.a_2.m, composer)
        composer.e(-1323940314)
        val colUi = composer.I(d1.e_3)
        val layer = composer.I(d1.k_3)
        val bounds = composer.I(d1.o_2)
        val elemGroup = androidx.compose.ui.node.g.a.b_4
        val materialized = androidx.compose.ui.layout.t.b(mod)
        // When a_4 is not an androidx.compose.runtime.d, h.a() runs and a NullPointerException is
        // thrown, so none of the writes below happen in that case.
        if (composer.a_4 !is androidx.compose.runtime.d) {
            androidx.compose.runtime.h.a()
            throw NullPointerException()
        }
        composer.q()
        // L chooses between u(elemGroup) and y(); x is cleared and the o3.a writes run on both
        // paths.
        if (composer.L) {
            composer.u(elemGroup)
        } else {
            composer.y()
        }
        composer.x = false
        o3.a(composer, column, androidx.compose.ui.node.g.a.e_3)
        o3.a(composer, colUi, androidx.compose.ui.node.g.a.d_3)
        o3.a(composer, layer, androidx.compose.ui.node.g.a.f)
        // d.f receives materialized, which t.b built from mod, together with the c.c result that
        // carries bounds; the label and icon calls follow it.
        androidx.compose.animation.d.f(0, materialized,
            androidx.compose.animation.c.c(composer, bounds, androidx.compose.ui.node.g.a.g_3, composer), composer,
            2058660585, -1163856341)
        // The label and icon calls differ only in their modifier and their PlaceholderCardContents
        // lambda; both pass true, 0L, null and 6 to placeholder and 1572864 and 62 as the trailing
        // ints.
        val modifier2 = u1.l(u1.h(f1.h(companion, 0.0f, 2f, 1), 23f), 50f)
        y.a(ModifierExtensionsKt.placeholder(modifier2, true, 0L, null, 6), null, 0L, null, 0.0f,
            PlaceholderCardContents.itemLabel, composer, 1572864, 62)
        // iconSize is passed to both u1 calls, so the icon box gets 33f and 33f, while the label
        // box above gets 23f and 50f.
        val iconSize = 33f
        val modifier3 = u1.l(u1.h(companion, iconSize), iconSize)
        y.a(ModifierExtensionsKt.placeholder(modifier3, true, 0L, null, 6), null, 0L, null, 0.0f,
            PlaceholderCardContents.itemIcon, composer, 1572864, 62)
        // e.f with false, false, true, false followed by S(false) ends the body; placeholderTeam,
        // placeholderColumn and the non-NaN branches of the constraint functions end their outer
        // block with the same pair.
        androidx.compose.animation.e.f(composer, false, false, true, false)
        composer.S(false)
    }
    val scope = composer.V()
    if (scope != null) {
        // Re-runs pass bitMask0 or 1, which is never 0, so a re-run never takes the skipToGroupEnd() branch
        // above and always runs the else branch.
        scope.a { composer3: j, _: Int ->
            placeholderItem(composer3, bitMask0 or 1)
        }
    }
}

// Placeholder for a full-width bar.
public fun placeholderBar(composer: j?, bitMask0: Int) {
    val composer2 = (composer as j).o(795996745)
    // Same guard as placeholderItem. The body is a single y.a call, and placeholderTeam calls this
    // function three times, each call followed by a u0.a divider.
    if (bitMask0 == 0 && composer2.skipping) {
        composer2.skipToGroupEnd()
    } else {
        // The modifier is built inside out: f1.f with 16f, then u1.h with 30f, then u1.g, then
        // placeholder, with PlaceholderCardContents.bar as content.
        y.a(ModifierExtensionsKt.placeholder(u1.g(u1.h(f1.f(androidx.compose.ui.Modifier, 16f), 30f)), true, 0L, null, 6),
            null, 0L, null, 0.0f, PlaceholderCardContents.bar, composer2, 1572864, 62)
    }
    val scope = composer2.V()
    if (scope != null) {
        scope.a { composer3: j, _: Int ->
            placeholderBar(composer3, bitMask0 or 1)
        }
    }
}

// Placeholder for the whole team stats screen: team header, items row and the stat sections.
public fun placeholderTeam(composer: j?, bitMask0: Int) {
    // Both code paths reach V() below, so the re-run lambda is registered whether or not the body
    // was skipped.
    val composer2 = (composer as j).o(-1066989099)
    if (bitMask0 == 0 && composer2.skipping) {
        composer2.skipToGroupEnd()
    } else {
        composer2.e(-483455358)
        val m = androidx.compose.ui.Modifier
        val column = androidx.compose.foundation.layout.r.a(androidx.compose.foundation.layout.d.c,
            androidx.compose.ui.a.a_2.m, composer2)
        composer2.e(-1323940314)
        val localDensity = d1.e_3
        val colUi = composer2.I(localDensity)
        val localLayoutDirection = d1.k_3
        val colCols = composer2.I(localLayoutDirection)
        val localViewConfiguration = d1.o_2
        val bottom = composer2.I(localViewConfiguration)
        val elemGroup = androidx.compose.ui.node.g.a.b_4
        val spanbounds1 = androidx.compose.ui.layout.t.b(m)
        if (composer2.a_4 !is androidx.compose.runtime.d) {
            androidx.compose.runtime.h.a()
            throw NullPointerException()
        }
        composer2.q()
        if (composer2.L) {
            composer2.u(elemGroup)
        } else {
            composer2.y()
        }
        composer2.x = false
        val setMeasurePolicy = androidx.compose.ui.node.g.a.e_3
        o3.a(composer2, column, setMeasurePolicy)
        val setDensity = androidx.compose.ui.node.g.a.d_3
        o3.a(composer2, colUi, setDensity)
        val setLayoutDirection = androidx.compose.ui.node.g.a.f
        o3.a(composer2, colCols, setLayoutDirection)
        val setViewConfiguration = androidx.compose.ui.node.g.a.g_3
        androidx.compose.animation.d.f(0, spanbounds1,
            androidx.compose.animation.c.c(composer2, bottom, setViewConfiguration, composer2), composer2, 2058660585,
            -1163856341)
        // The two ids are read by index from a fresh list. The same title and logo values go to
        // v.f inside the constraint lambda and to r.b inside teamContent, so both sides always see
        // identical strings.
        val elems = listOf("teamName", "teamLogoId")
        val title = elems[0]
        val logo = elems[1]
        composer2.e(511388516)
        // Kotlin's infix or evaluates both operands, so G runs for title and for logo on every
        // pass, even when the first already returned true.
        val refsChanged = composer2.G(title) or composer2.G(logo)
        var o1 = composer2.c0()
        // A new lambda is built and passed to J0 only when a key reported a change or c0()
        // returned the j.a.a value; otherwise the object c0() returned is reused as o1.
        if (refsChanged || o1 == j.a.a) {
            // scope.e is called once per id, title first with ConstrainLogoStartBottom and then
            // logo with ConstrainValueEnd.
            val description: (androidx.constraintlayout.compose.v) -> Unit = { scope ->
                val name = androidx.constraintlayout.compose.v.f(title)
                val filter = androidx.constraintlayout.compose.v.f(logo)
                scope.e(name, ConstrainLogoStartBottom.INSTANCE)
                scope.e(filter, ConstrainValueEnd.INSTANCE)
            }
            o1 = description
            composer2.J0(o1)
        }
        composer2.S(false)
        // o1 holds either the lambda just built or the earlier object from c0(), which is why it
        // is cast to the function type before o.a receives it.
        val measurer = androidx.constraintlayout.compose.o.a(o1 as (androidx.constraintlayout.compose.v) -> Unit)
        // mod gets 120f before padding (16f) is applied through f1.f; padding is reused for every
        // divider modifier further down.
        val mod = u1.g(u1.h(m, 120f))
        val padding = 16f
        val modifier2 = f1.f(mod, padding)
        // teamContent skips only when (bitMask1 and 0xb) equals 2 and skipping is true. It is
        // invoked below with 6: 6 is 0110, 0xb is 1011, the and gives 0010, which is 2, so that
        // call may skip; an argument of 7 would give 3 and always run the body.
        val teamContent: (j, Int) -> Unit = { composer3, bitMask1 ->
            if ((bitMask1 and 0xb) == 2 && composer3.skipping) {
                composer3.skipToGroupEnd()
            } else {
                val name = androidx.compose.ui.Modifier
                // The name box gets r.b with title and sizes 30f and 250f; the logo box gets r.b
                // with logo, a 16f f1.h value and logoSize (82f) for both sizes.
                y.a(ModifierExtensionsKt.placeholder(androidx.compose.ui.layout.r.b(u1.l(u1.h(name, 30f), 250f), title),
                    true, 0L, null, 6), null, 0L, null, 0.0f, PlaceholderCardContents.teamName, composer3, 1572864, 62)
                val mod2 = f1.h(androidx.compose.ui.layout.r.b(name, logo), 16f, 0.0f, 2)
                val logoSize = 82f
                y.a(ModifierExtensionsKt.placeholder(u1.l(u1.h(mod2, logoSize), logoSize), true, 0L, null, 6),
                    null, 0L, null, 0.0f, PlaceholderCardContents.teamLogo, composer3, 1572864, 62)
            }
        }
        // linearGradient wraps teamContent through b.b with a fixed key; both branches below cast
        // it to a two-argument function and invoke it with their composer and 6.
        val linearGradient = androidx.compose.runtime.internal.b.b(composer2, -64792507, teamContent)
        composer2.e(-270262697)
        // A new l0 is made only when c0() yields j.a.a; later passes that get a non-empty value
        // back reuse that object.
        androidx.compose.animation.core.k.e(0, 0, null, 7)
        composer2.e(-270260906)
        composer2.e(-3687241)
        // const1 is created by c3.e(0L) only when c0() returns the j.a.a value, then stored with
        // J0; later passes that receive a stored value reuse it instead of making another.
        var const1 = composer2.c0()
        val empty = j.a.a
        if (const1 == empty) {
            const1 = c3.e(0L)
            composer2.J0(const1)
        }
        composer2.S(false)
        val state = const1 as p1
        composer2.e(-3687241)
        // const2 follows the same create-once path with l0(). baseline is this object and is
        // shared by o.c, both semantics lambdas and both content lambdas.
        var const2 = composer2.c0()
        if (const2 == empty) {
            const2 = l0()
            composer2.J0(const2)
        }
        composer2.S(false)
        val baseline = const2 as l0
        // o.c receives state, the constraint function and baseline together; its result is the
        // measure policy for whichever t.a call runs below.
        val measurePolicy = androidx.constraintlayout.compose.o.c(state, measurer, baseline, composer2)
        // measurer is typed as a function, so these checks depend on the runtime type o.a
        // returned: an h0 gets state in a_4, and baseline.c receives the k0 view or null.
        if ((measurer as Any) is h0) {
            (measurer as Any as h0).a_4 = state
        }
        baseline.c(if ((measurer as Any) is k0) measurer as Any as k0 else null)
        // flogu is read once from l_2 and chooses the branch. A NaN takes the else path with
        // modifier2 unchanged; any other value, 0f included, takes the first path, which wraps
        // modifier2 through o.a and calls baseline.e with flogu after t.a.
        val flogu = baseline.l_2
        if (!flogu.isNaN()) {
            composer2.e(-270260292)
            val modifier4 = androidx.compose.ui.draw.o.a(modifier2, baseline.l_2)
            composer2.e(-1990474327)
            // This nested block reads only density and layout direction with I, writes them with
            // o3.a, and then calls h() instead of passing a third value through c.c.
            val boxPolicy = androidx.compose.foundation.layout.j.c(androidx.compose.ui.a.a_2.a, false, composer2)
            composer2.e(1376089335)
            val transbounds = composer2.I(localDensity)
            val condCols = composer2.I(localLayoutDirection)
            val boxMaterialized = androidx.compose.ui.layout.t.b(m)
            if (composer2.a_4 !is androidx.compose.runtime.d) {
                androidx.compose.runtime.h.a()
                throw NullPointerException()
            }
            composer2.q()
            if (composer2.L) {
                composer2.u(elemGroup)
            } else {
                composer2.y()
            }
            composer2.x = false
            o3.a(composer2, boxPolicy, setMeasurePolicy)
            o3.a(composer2, transbounds, setDensity)
            o3.a(composer2, condCols, setLayoutDirection)
            composer2.h()
            androidx.compose.animation.d.f(0, boxMaterialized, u2(composer2), composer2, 2058660585, -1253629305)
            val anim = androidx.compose.foundation.layout.m.a_4
            // Both branches attach the same kind of semantics lambda, which hands its a0 receiver
            // and baseline to n0.a, through o.b with false.
            val pnt5: (a0) -> Unit = { m0 ->
                n0.a(m0, baseline)
            }
            // This is the teamContent skip test written with xor: (bitMask3 and 0xb) xor 2 is 0
            // only when the masked value is exactly 2. When the body runs, baseline.d(composer3,
            // 8) always precedes the call to linearGradient.
            val scaledContent: (j, Int) -> Unit = { composer3, bitMask3 ->
                if ((bitMask3 and 0xb xor 2) == 0 && composer3.skipping) {
                    composer3.skipToGroupEnd()
                } else {
                    baseline.d(composer3, 8)
                    (linearGradient as (Any?, Any?) -> Any?).invoke(composer3, 6)
                }
            }
            // t.a takes the semantics-wrapped modifier4, the wrapped scaledContent, measurePolicy,
            // and 48 and 0; the else branch makes the same call with modifier2 and a different b.b
            // key.
            androidx.compose.ui.layout.t.a(androidx.compose.ui.semantics.o.b(modifier4, false, pnt5),
                androidx.compose.runtime.internal.b.b(composer2, -819900598, scaledContent), measurePolicy,
                composer2, 48, 0)
            baseline.e(anim, flogu, composer2, 518)
            androidx.compose.animation.e.f(composer2, false, false, true, false)
            composer2.S(false)
        } else {
            composer2.e(-270259702)
            val pnt6: (a0) -> Unit = { m0 ->
                n0.a(m0, baseline)
            }
            val plainContent: (j, Int) -> Unit = { p0, bitMask2 ->
                if ((bitMask2 and 0xb xor 2) == 0 && p0.skipping) {
                    p0.skipToGroupEnd()
                } else {
                    baseline.d(p0, 8)
                    (linearGradient as (Any?, Any?) -> Any?).invoke(p0, 6)
                }
            }
            androidx.compose.ui.layout.t.a(androidx.compose.ui.semantics.o.b(modifier2, false, pnt6),
                androidx.compose.runtime.internal.b.b(composer2, -819901122, plainContent), measurePolicy,
                composer2, 48, 0)
        }
        composer2.S(false)
        composer2.S(false)
        composer2.S(false)
        val rowPadding = 8f
        // rowModifier uses rowPadding (8f); the same 8f reappears as the second value of f1.g for
        // the section title box further down.
        val rowModifier = f1.h(m, 0.0f, rowPadding, 1)
        composer2.e(693286680)
        // column2 comes from n1.a with d.a_4 and a_2.j, the same arguments placeholderColumn
        // passes for its outer row.
        val column2 = n1.a(androidx.compose.foundation.layout.d.a_4, androidx.compose.ui.a.a_2.j, composer2)
        composer2.e(-1323940314)
        val rowDensity = composer2.I(localDensity)
        val rowLayoutDirection = composer2.I(localLayoutDirection)
        val rowViewConfiguration = composer2.I(localViewConfiguration)
        val animatedVisibilityKt = androidx.compose.ui.layout.t.b(rowModifier)
        if (composer2.a_4 !is androidx.compose.runtime.d) {
            androidx.compose.runtime.h.a()
            throw NullPointerException()
        }
        composer2.q()
        if (composer2.L) {
            composer2.u(elemGroup)
        } else {
            composer2.y()
        }
        composer2.x = false
        // The o3.a writes are folded into one material a.d call that pairs each value with its key
        // in the usual order: policy with e_3, density with d_3, layout direction with f, view
        // configuration with g_3.
        androidx.compose.animation.d.f(0, animatedVisibilityKt,
            androidx.compose.material.a.d(composer2, column2, setMeasurePolicy, composer2, rowDensity, setDensity,
                composer2, rowLayoutDirection, setLayoutDirection, composer2, rowViewConfiguration,
                setViewConfiguration, composer2), composer2, 2058660585, -678309503)
        // Four placeholderItem calls with 0 and three y1.a spacers built from itemSpacing (2f)
        // alternate, so a spacer sits between each pair of items and none at the ends.
        placeholderItem(composer2, 0)
        val itemSpacing = 2f
        y1.a(f1.h(m, itemSpacing, 0.0f, 2), composer2, 6)
        placeholderItem(composer2, 0)
        y1.a(f1.h(m, itemSpacing, 0.0f, 2), composer2, 6)
        placeholderItem(composer2, 0)
        y1.a(f1.h(m, itemSpacing, 0.0f, 2), composer2, 6)
        placeholderItem(composer2, 0)
        // The five S calls, with true in the third position, are the same sequence
        // placeholderColumn issues after each of its placeholderLine calls.
        composer2.S(false)
        composer2.S(false)
        composer2.S(true)
        composer2.S(false)
        composer2.S(false)
        // some6dp is built with 4f and feeds the single spacer placed before the first divider.
        val some6dp = f1.h(m, 4f, 0.0f, 2)
        y1.a(some6dp, composer2, 6)
        // dividerColor is read once from AppColors.Surface and passed to all seven u0.a calls;
        // each divider modifier is f1.h with padding, 0.0f and 2.
        val dividerColor = AppColors.Surface
        val mod4 = f1.h(m, padding, 0.0f, 2)
        u0.a(mod4, dividerColor, 0.0f, 0.0f, composer2, 6, 12)
        // Order below: a section, two standings blocks, a section title box, then three bars. A
        // divider follows each of them except the title box, which is followed directly by the
        // first bar.
        placeholderSection(composer2, 0)
        u0.a(f1.h(m, padding, 0.0f, 2), dividerColor, 0.0f, 0.0f, composer2, 6, 12)
        placeholderStandings(composer2, 0)
        u0.a(f1.h(m, padding, 0.0f, 2), dividerColor, 0.0f, 0.0f, composer2, 6, 12)
        placeholderStandings(composer2, 0)
        u0.a(f1.h(m, padding, 0.0f, 2), dividerColor, 0.0f, 0.0f, composer2, 6, 12)
        // The title box uses f1.g with padding and rowPadding, then 12f and 92f, with
        // PlaceholderCardContents.sectionTitle as content.
        val row = u1.l(u1.h(f1.g(m, padding, rowPadding), 12f), 92f)
        y.a(ModifierExtensionsKt.placeholder(row, true, 0L, null, 6), null, 0L, null, 0.0f,
            PlaceholderCardContents.sectionTitle, composer2, 1572864, 62)
        placeholderBar(composer2, 0)
        u0.a(f1.h(m, padding, 0.0f, 2), dividerColor, 0.0f, 0.0f, composer2, 6, 12)
        placeholderBar(composer2, 0)
        u0.a(f1.h(m, padding, 0.0f, 2), dividerColor, 0.0f, 0.0f, composer2, 6, 12)
        placeholderBar(composer2, 0)
        u0.a(f1.h(m, padding, 0.0f, 2), dividerColor, 0.0f, 0.0f, composer2, 6, 12)
        androidx.compose.animation.e.f(composer2, false, false, true, false)
        composer2.S(false)
    }
    val scope = composer2.V()
    if (scope != null) {
        // Passing bitMask0 or 1 turns an incoming 0 into 1, which fails the bitMask0 == 0 test, so
        // the re-run composes the whole body.
        scope.a { composer3: j, _: Int ->
            placeholderTeam(composer3, bitMask0 or 1)
        }
    }
}

// Placeholder for two stacked lines.
public fun placeholderLine(composer: j?, bitMask0: Int) {
    val composer2 = (composer as j).o(-2001681037)
    // Two boxes, sized 23f and then 28f, each take verticalPadding (2f) through f1.h and use
    // lineTop and lineBottom; placeholderColumn calls this once per column.
    if (bitMask0 == 0 && composer2.skipping) {
        composer2.skipToGroupEnd()
    } else {
        val companion = androidx.compose.ui.Modifier
        val mod = u1.g(u1.h(companion, 23f))
        val verticalPadding = 2f
        val row = f1.h(mod, 0.0f, verticalPadding, 1)
        y.a(ModifierExtensionsKt.placeholder(row, true, 0L, null, 6), null, 0L, null, 0.0f,
            PlaceholderCardContents.lineTop, composer2, 1572864, 62)
        val mod2 = u1.g(u1.h(companion, 28f))
        val modifier2 = f1.h(mod2, 0.0f, verticalPadding, 1)
        y.a(ModifierExtensionsKt.placeholder(modifier2, true, 0L, null, 6), null, 0L, null, 0.0f,
            PlaceholderCardContents.lineBottom, composer2, 1572864, 62)
    }
    val scope = composer2.V()
    if (scope != null) {
        scope.a { composer3: j, _: Int ->
            placeholderLine(composer3, bitMask0 or 1)
        }
    }
}

// Placeholder row of four equally weighted columns of lines.
public fun placeholderColumn(modifier: androidx.compose.ui.Modifier, composer: j?, bitMask0: Int) {
    // This is the only function here with an extra parameter, so it builds dirty from a G check on
    // modifier instead of testing bitMask0 == 0.
    val composer2 = (composer as j).o(1693211224)
    var dirty = bitMask0
    // The check runs only when bits 1 to 3 (0xe) are clear. A caller passing 0 gets dirty 4 if G
    // reports a change and 2 if not; a re-run passing 1 also gets 0 from 1 and 0xe, so it
    // recomputes, to 5 or 3.
    if ((bitMask0 and 0xe) == 0) {
        dirty = (if (composer2.G(modifier)) 4 else 2) or bitMask0
    }
    // Tracing the values from above: 2 and 0xb is 2, so that case may skip; 4 gives 0, 5 gives 1
    // and 3 gives 3, so those always run the body. Only a first call with an unchanged modifier
    // can skip.
    if ((dirty and 0xb) == 2 && composer2.skipping) {
        composer2.skipToGroupEnd()
    } else {
        // Only the outer row uses the caller's modifier, through u1.g; the four inner columns
        // build theirs from companion.
        val mod = u1.g(modifier)
        composer2.e(693286680)
        val row = n1.a(androidx.compose.foundation.layout.d.a_4, androidx.compose.ui.a.a_2.j, composer2)
        composer2.e(-1323940314)
        val localDensity = d1.e_3
        val colUi = composer2.I(localDensity)
        val localLayoutDirection = d1.k_3
        val colCols = composer2.I(localLayoutDirection)
        val localViewConfiguration = d1.o_2
        val t1 = composer2.I(localViewConfiguration)
        val elemGroup = androidx.compose.ui.node.g.a.b_4
        val spaceBounds = androidx.compose.ui.layout.t.b(mod)
        if (composer2.a_4 !is androidx.compose.runtime.d) {
            androidx.compose.runtime.h.a()
            throw NullPointerException()
        }
        composer2.q()
        if (composer2.L) {
            composer2.u(elemGroup)
        } else {
            composer2.y()
        }
        composer2.x = false
        val setMeasurePolicy = androidx.compose.ui.node.g.a.e_3
        o3.a(composer2, row, setMeasurePolicy)
        val setDensity = androidx.compose.ui.node.g.a.d_3
        o3.a(composer2, colUi, setDensity)
        val setLayoutDirection = androidx.compose.ui.node.g.a.f
        o3.a(composer2, colCols, setLayoutDirection)
        val setViewConfiguration = androidx.compose.ui.node.g.a.g_3
        androidx.compose.animation.d.f(0, spaceBounds,
            androidx.compose.animation.c.c(composer2, t1, setViewConfiguration, composer2), composer2, 2058660585,
            -678309503)
        val row2 = q1.a
        val companion = androidx.compose.ui.Modifier
        // row2.a(companion, 1.0f, true) is repeated with identical arguments for each of the four
        // columns, so the columns are set up the same way.
        val mod2 = row2.a(companion, 1.0f, true)
        composer2.e(-483455358)
        val verticalArrangement = androidx.compose.foundation.layout.d.c
        val horizontalAlignment = androidx.compose.ui.a.a_2.m
        val column = androidx.compose.foundation.layout.r.a(verticalArrangement, horizontalAlignment, composer2)
        composer2.e(-1323940314)
        val colUi2 = composer2.I(localDensity)
        val colCols2 = composer2.I(localLayoutDirection)
        val oneB = composer2.I(localViewConfiguration)
        val space = androidx.compose.ui.layout.t.b(mod2)
        if (composer2.a_4 !is androidx.compose.runtime.d) {
            androidx.compose.runtime.h.a()
            throw NullPointerException()
        }
        composer2.q()
        if (composer2.L) {
            composer2.u(elemGroup)
        } else {
            composer2.y()
        }
        composer2.x = false
        androidx.compose.animation.d.f(0, space,
            androidx.compose.material.a.d(composer2, column, setMeasurePolicy, composer2, colUi2, setDensity,
                composer2, colCols2, setLayoutDirection, composer2, oneB, setViewConfiguration, composer2),
            composer2, 2058660585, -1163856341)
        // Each column holds one placeholderLine followed by the five S calls; the first three
        // columns are then followed by a y1.a spacer built from spacing (2f), the fourth is not.
        placeholderLine(composer2, 0)
        composer2.S(false)
        composer2.S(false)
        composer2.S(true)
        composer2.S(false)
        composer2.S(false)
        val spacing = 2f
        y1.a(f1.h(companion, spacing, 0.0f, 2), composer2, 6)

        val mod3 = row2.a(companion, 1.0f, true)
        composer2.e(-483455358)
        val column3 = androidx.compose.foundation.layout.r.a(verticalArrangement, horizontalAlignment, composer2)
        composer2.e(-1323940314)
        val f6 = composer2.I(localDensity)
        val g6 = composer2.I(localLayoutDirection)
        val h6 = composer2.I(localViewConfiguration)
        val spaceBounds2 = androidx.compose.ui.layout.t.b(mod3)
        if (composer2.a_4 !is androidx.compose.runtime.d) {
            androidx.compose.runtime.h.a()
            throw NullPointerException()
        }
        composer2.q()
        if (composer2.L) {
            composer2.u(elemGroup)
        } else {
            composer2.y()
        }
        composer2.x = false
        androidx.compose.animation.d.f(0, spaceBounds2,
            androidx.compose.material.a.d(composer2, column3, setMeasurePolicy, composer2, f6, setDensity,
                composer2, g6, setLayoutDirection, composer2, h6, setViewConfiguration, composer2),
            composer2, 2058660585, -1163856341)
        placeholderLine(composer2, 0)
        composer2.S(false)
        composer2.S(false)
        composer2.S(true)
        composer2.S(false)
        composer2.S(false)
        y1.a(f1.h(companion, spacing, 0.0f, 2), composer2, 6)

        val mod4 = row2.a(companion, 1.0f, true)
        composer2.e(-483455358)
        val column6 = androidx.compose.foundation.layout.r.a(verticalArrangement, horizontalAlignment, composer2)
        composer2.e(-1323940314)
        val f7 = composer2.I(localDensity)
        val g7 = composer2.I(localLayoutDirection)
        val h7 = composer2.I(localViewConfiguration)
        val spaceBounds3 = androidx.compose.ui.layout.t.b(mod4)
        if (composer2.a_4 !is androidx.compose.runtime.d) {
            androidx.compose.runtime.h.a()
            throw NullPointerException()
        }
        composer2.q()
        if (composer2.L) {
            composer2.u(elemGroup)
        } else {
            composer2.y()
        }
        composer2.x = false
        androidx.compose.animation.d.f(0, spaceBounds3,
            androidx.compose.material.a.d(composer2, column6, setMeasurePolicy, composer2, f7, setDensity,
                composer2, g7, setLayoutDirection, composer2, h7, setViewConfiguration, composer2),
            composer2, 2058660585, -1163856341)
        placeholderLine(composer2, 0)
        composer2.S(false)
        composer2.S(false)
        composer2.S(true)
        composer2.S(false)
        composer2.S(false)
        y1.a(f1.h(companion, spacing, 0.0f, 2), composer2, 6)

        val mod5 = row2.a(companion, 1.0f, true)
        composer2.e(-483455358)
        val column9 = androidx.compose.foundation.layout.r.a(verticalArrangement, horizontalAlignment, composer2)
        composer2.e(-1323940314)
        val f8 = composer2.I(localDensity)
        val g8 = composer2.I(localLayoutDirection)
        val h8 = composer2.I(localViewConfiguration)
        val spaceBounds4 = androidx.compose.ui.layout.t.b(mod5)
        if (composer2.a_4 !is androidx.compose.runtime.d) {
            androidx.compose.runtime.h.a()
            throw NullPointerException()
        }
        composer2.q()
        if (composer2.L) {
            composer2.u(elemGroup)
        } else {
            composer2.y()
        }
        composer2.x = false
        androidx.compose.animation.d.f(0, spaceBounds4,
            androidx.compose.material.a.d(composer2, column9, setMeasurePolicy, composer2, f8, setDensity,
                composer2, g8, setLayoutDirection, composer2, h8, setViewConfiguration, composer2),
            composer2, 2058660585, -1163856341)
        placeholderLine(composer2, 0)
        composer2.S(false)
        composer2.S(false)
        composer2.S(true)
        composer2.S(false)
        composer2.S(false)
        androidx.compose.animation.e.f(composer2, false, false, true, false)
        composer2.S(false)
    }
    val scope = composer2.V()
    if (scope != null) {
        // The lambda captures modifier, so a re-run reuses the object this call received, and
        // bitMask0 or 1 sends it through the G(modifier) check traced above.
        scope.a { composer3: j, _: Int ->
            placeholderColumn(modifier, composer3, bitMask0 or 1)
        }
    }
}

// Placeholder for a standings block: logo, name lines, position list and a row of columns.
public fun placeholderStandings(composer: j?, bitMask0: Int) {
    val composer2 = (composer as j).o(1241021208)
    // The body is one vertical block whose child is a constraint layout with four ids: logo, name
    // lines, a lazy position list and a placeholderColumn row.
    if (bitMask0 == 0 && composer2.skipping) {
        composer2.skipToGroupEnd()
    } else {
        composer2.e(-483455358)
        val m = androidx.compose.ui.Modifier
        val column = androidx.compose.foundation.layout.r.a(androidx.compose.foundation.layout.d.c,
            androidx.compose.ui.a.a_2.m, composer2)
        composer2.e(-1323940314)
        val colUi = composer2.I(d1.e_3)
        val colCols = composer2.I(d1.k_3)
        val bottom = composer2.I(d1.o_2)
        val elemGroup = androidx.compose.ui.node.g.a.b_4
        val spannbounds = androidx.compose.ui.layout.t.b(m)
        if (composer2.a_4 !is androidx.compose.runtime.d) {
            androidx.compose.runtime.h.a()
            throw NullPointerException()
        }
        composer2.q()
        if (composer2.L) {
            composer2.u(elemGroup)
        } else {
            composer2.y()
        }
        composer2.x = false
        o3.a(composer2, column, androidx.compose.ui.node.g.a.e_3)
        o3.a(composer2, colUi, androidx.compose.ui.node.g.a.d_3)
        o3.a(composer2, colCols, androidx.compose.ui.node.g.a.f)
        androidx.compose.animation.d.f(0, spannbounds,
            androidx.compose.animation.c.c(composer2, bottom, androidx.compose.ui.node.g.a.g_3, composer2), composer2,
            2058660585, -1163856341)
        // Four ids this time; arg lists them in the same order so that the loop below passes each
        // one to G.
        val elems = listOf("nameId", "logoId", "positionListId", "standingsId")
        val title = elems[0]
        val logo = elems[1]
        val position = elems[2]
        val standings = elems[3]
        val arg = arrayOf<Any?>(title, logo, position, standings)
        composer2.e(-568225417)
        // Every key is passed to the composer, so no short-circuiting here.
        var cond = false
        for (index in 0 until 4) {
            cond = cond or composer2.G(arg[index])
        }
        var rule = composer2.c0()
        // The same rule as the two-key version applies: the lambda is rebuilt only when some G
        // call reported a change or c0() returned j.a.a.
        if (cond || rule == j.a.a) {
            // logo's rule is set first with ConstrainLabelFirst; name and standings then get rules
            // built from filter, the reference made for logo, and position gets
            // ConstrainValueBottom. filter has to exist before those constructors receive it.
            val description: (androidx.constraintlayout.compose.v) -> Unit = { scope ->
                val name = androidx.constraintlayout.compose.v.f(title)
                val filter = androidx.constraintlayout.compose.v.f(logo)
                val score = androidx.constraintlayout.compose.v.f(position)
                val align = androidx.constraintlayout.compose.v.f(standings)
                scope.e(filter, ConstrainLabelFirst.INSTANCE)
                scope.e(name, ConstrainToAnchor(filter))
                scope.e(score, ConstrainValueBottom.INSTANCE)
                scope.e(align, FavouriteRowConstraints(filter))
            }
            rule = description
            composer2.J0(rule)
        }
        composer2.S(false)
        val constraints2 = androidx.constraintlayout.compose.o.a(rule as (androidx.constraintlayout.compose.v) -> Unit)
        val mod = androidx.compose.ui.Modifier
        // The modifier gets 130f and then 16f through f1.f; placeholderSection builds its modifier
        // with the same two numbers.
        val mod2 = u1.g(u1.h(mod, 130f))
        val modifier2 = f1.f(mod2, 16f)
        // Same skip test as teamContent; the content is invoked below with 6, which masks to 2.
        val standingsContent: (j, Int) -> Unit = { composer3, bitMask1 ->
            if ((bitMask1 and 0xb) == 2 && composer3.skipping) {
                composer3.skipToGroupEnd()
            } else {
                val name = androidx.compose.ui.Modifier
                val logoModifier = androidx.compose.ui.layout.r.b(name, logo)
                val logoSize = 40f
                // The logo call is the only y.a call in the file with a second argument, g.b(7f),
                // and with 60 instead of 62 as its last int.
                y.a(ModifierExtensionsKt.placeholder(u1.l(u1.h(logoModifier, logoSize), logoSize), true, 0L, null, 6),
                    androidx.compose.foundation.shape.g.b(7f), 0L, null, 0.0f, PlaceholderCardContents.standingsLogo,
                    composer3, 1572864, 60)
                val nameModifier = androidx.compose.ui.layout.r.b(f1.f(name, 4f), title)
                composer3.e(-483455358)
                val column2 = androidx.compose.foundation.layout.r.a(androidx.compose.foundation.layout.d.c,
                    androidx.compose.ui.a.a_2.m, composer3)
                composer3.e(-1323940314)
                val colUi2 = composer3.I(d1.e_3)
                val colCols2 = composer3.I(d1.k_3)
                val viewConfiguration2 = composer3.I(d1.o_2)
                val elemGroup1 = androidx.compose.ui.node.g.a.b_4
                val t2 = androidx.compose.ui.layout.t.b(nameModifier)
                // If applier is not an androidx.compose.runtime.d, the same h.a() and
                // NullPointerException path runs; inserting chooses u(elemGroup1) over y().
                if (composer3.applier !is androidx.compose.runtime.d) {
                    androidx.compose.runtime.h.a()
                    throw NullPointerException()
                }
                composer3.q()
                if (composer3.inserting) {
                    composer3.u(elemGroup1)
                } else {
                    composer3.y()
                }
                composer3.disableReusing()
                o3.a(composer3, column2, androidx.compose.ui.node.g.a.e_3)
                o3.a(composer3, colUi2, androidx.compose.ui.node.g.a.d_3)
                o3.a(composer3, colCols2, androidx.compose.ui.node.g.a.f)
                androidx.appcompat.view.g.e(0, t2,
                    android.support.v4.media.b.f(composer3, viewConfiguration2, androidx.compose.ui.node.g.a.g_3,
                        composer3), composer3, 2058660585, -1163856341)
                // size (10f) and lineWidth (100f) are shared, so the name and subtitle boxes get
                // the same two values, with a 2f spacer between them.
                val size = 10f
                val column3 = u1.h(name, size)
                val lineWidth = 100f
                y.a(ModifierExtensionsKt.placeholder(u1.l(column3, lineWidth), true, 0L, null, 6), null, 0L, null,
                    0.0f, PlaceholderCardContents.standingsName, composer3, 1572864, 62)
                y1.a(f1.h(name, 0.0f, 2f, 1), composer3, 6)
                val row4 = u1.l(u1.h(name, size), lineWidth)
                y.a(ModifierExtensionsKt.placeholder(row4, true, 0L, null, 6), null, 0L, null, 0.0f,
                    PlaceholderCardContents.standingsSubtitle, composer3, 1572864, 62)
                android.support.v4.media.c.c(composer3)
                // The position list is a lazy e.b call tagged with position through r.b, spaced
                // with d.g(6f) and filled by StandingsLazyRowContent; placeholderSection makes the
                // same call with LazyRowContent.
                androidx.compose.foundation.lazy.e.b(androidx.compose.ui.layout.r.b(name, position), null, null, false,
                    androidx.compose.foundation.layout.d.g(6f), null, null, false, StandingsLazyRowContent.INSTANCE,
                    composer3, 100687872, 238)
                // placeholderColumn gets r.b(name, standings), which it uses only for its outer
                // row; passing 0 makes it compute dirty from G as traced there.
                placeholderColumn(androidx.compose.ui.layout.r.b(name, standings), composer3, 0)
            }
        }
        val linearGradient = androidx.compose.runtime.internal.b.b(composer2, -1034589528, standingsContent)
        composer2.e(-270262697)
        androidx.compose.animation.core.k.e(0, 0, null, 7)
        composer2.e(-270260906)
        composer2.e(-3687241)
        var const1 = composer2.c0()
        val empty = j.a.a
        if (const1 == empty) {
            const1 = c3.e(0L)
            composer2.J0(const1)
        }
        composer2.S(false)
        val state = const1 as p1
        composer2.e(-3687241)
        var const2 = composer2.c0()
        if (const2 == empty) {
            const2 = l0()
            composer2.J0(const2)
        }
        composer2.S(false)
        val baseline = const2 as l0
        val measurePolicy = androidx.constraintlayout.compose.o.c(state, constraints2, baseline, composer2)
        if ((constraints2 as Any) is h0) {
            (constraints2 as Any as h0).a_4 = state
        }
        baseline.c(if ((constraints2 as Any) is k0) constraints2 as Any as k0 else null)
        val flogu = baseline.l_2
        // Same NaN split as placeholderTeam: only a non-NaN l_2 goes through o.a, the nested block
        // and baseline.e.
        if (!flogu.isNaN()) {
            composer2.e(-270260292)
            val modifier4 = androidx.compose.ui.draw.o.a(modifier2, baseline.l_2)
            composer2.e(-1990474327)
            val boxPolicy = androidx.compose.foundation.layout.j.c(androidx.compose.ui.a.a_2.a, false, composer2)
            composer2.e(1376089335)
            val transbounds = composer2.I(d1.e_3)
            val condCols = composer2.I(d1.k_3)
            val boxFactory = androidx.compose.ui.node.g.a.b_4
            val boxMaterialized = androidx.compose.ui.layout.t.b(mod)
            if (composer2.a_4 !is androidx.compose.runtime.d) {
                androidx.compose.runtime.h.a()
                throw NullPointerException()
            }
            composer2.q()
            if (composer2.L) {
                composer2.u(boxFactory)
            } else {
                composer2.y()
            }
            composer2.x = false
            o3.a(composer2, boxPolicy, androidx.compose.ui.node.g.a.e_3)
            o3.a(composer2, transbounds, androidx.compose.ui.node.g.a.d_3)
            o3.a(composer2, condCols, androidx.compose.ui.node.g.a.f)
            composer2.h()
            androidx.compose.animation.d.f(0, boxMaterialized, u2(composer2), composer2, 2058660585, -1253629305)
            val anim = androidx.compose.foundation.layout.m.a_4
            val pnt5: (a0) -> Unit = { m0 ->
                n0.a(m0, baseline)
            }
            val scaledContent: (j, Int) -> Unit = { composer3, bitMask3 ->
                if ((bitMask3 and 0xb xor 2) == 0 && composer3.skipping) {
                    composer3.skipToGroupEnd()
                } else {
                    baseline.d(composer3, 8)
                    (linearGradient as (Any?, Any?) -> Any?).invoke(composer3, 6)
                }
            }
            androidx.compose.ui.layout.t.a(androidx.compose.ui.semantics.o.b(modifier4, false, pnt5),
                androidx.compose.runtime.internal.b.b(composer2, -819900598, scaledContent), measurePolicy,
                composer2, 48, 0)
            baseline.e(anim, flogu, composer2, 518)
            androidx.compose.animation.e.f(composer2, false, false, true, false)
            composer2.S(false)
        } else {
            composer2.e(-270259702)
            val pnt6: (a0) -> Unit = { m0 ->
                n0.a(m0, baseline)
            }
            val plainContent: (j, Int) -> Unit = { p0, bitMask2 ->
                if ((bitMask2 and 0xb xor 2) == 0 && p0.skipping) {
                    p0.skipToGroupEnd()
                } else {
                    baseline.d(p0, 8)
                    (linearGradient as (Any?, Any?) -> Any?).invoke(p0, 6)
                }
            }
            androidx.compose.ui.layout.t.a(androidx.compose.ui.semantics.o.b(modifier2, false, pnt6),
                androidx.compose.runtime.internal.b.b(composer2, -819901122, plainContent), measurePolicy,
                composer2, 48, 0)
        }
        // Here the function ends with two e.f calls instead of an e.f followed by S(false); the
        // second one has true in its second slot.
        androidx.compose.animation.e.f(composer2, false, false, false, false)
        androidx.compose.animation.e.f(composer2, false, true, false, false)
    }
    val scope = composer2.V()
    if (scope != null) {
        scope.a { composer3: j, _: Int ->
            placeholderStandings(composer3, bitMask0 or 1)
        }
    }
}

// Placeholder for a titled section with a horizontal list.
public fun placeholderSection(composer: j?, bitMask0: Int) {
    val composer2 = (composer as j).o(1846442167)
    // The body is only the constraint layout, with two ids and no surrounding vertical block.
    if (bitMask0 == 0 && composer2.skipping) {
        composer2.skipToGroupEnd()
    } else {
        val elems = listOf("titleId", "listId")
        val title = elems[0]
        val list = elems[1]
        composer2.e(511388516)
        // or evaluates both G calls, so title and list are each checked on every pass.
        val cond2 = composer2.G(title) or composer2.G(list)
        var any = composer2.c0()
        if (cond2 || any == j.a.a) {
            // title gets StatsTopConstraints and list gets StatsEndConstraints, one scope.e call
            // each.
            val description: (androidx.constraintlayout.compose.v) -> Unit = { scope ->
                val name = androidx.constraintlayout.compose.v.f(title)
                val score = androidx.constraintlayout.compose.v.f(list)
                scope.e(name, StatsTopConstraints.INSTANCE)
                scope.e(score, StatsEndConstraints.INSTANCE)
            }
            any = description
            composer2.J0(any)
        }
        composer2.S(false)
        val layout2 = androidx.constraintlayout.compose.o.a(any as (androidx.constraintlayout.compose.v) -> Unit)
        val mod2 = androidx.compose.ui.Modifier
        val mod = u1.g(u1.h(mod2, 130f))
        val modifier2 = f1.f(mod, 16f)
        val sectionContent: (j, Int) -> Unit = { composer3, bitMask2 ->
            if ((bitMask2 and 0xb) == 2 && composer3.skipping) {
                composer3.skipToGroupEnd()
            } else {
                listOf("a", "b", "c")
                val companion = androidx.compose.ui.Modifier
                // The title box is tagged with title through r.b, gets a 2f f1.h value, and is
                // sized with 23f and 95f before placeholder wraps it.
                val row = u1.h(f1.h(androidx.compose.ui.layout.r.b(companion, title), 0.0f, 2f, 1), 23f)
                val row2 = u1.l(row, 95f)
                y.a(ModifierExtensionsKt.placeholder(row2, true, 0L, null, 6), null, 0L, null, 0.0f,
                    PlaceholderCardContents.listTitle, composer3, 1572864, 62)
                val column = androidx.compose.ui.layout.r.b(companion, list)
                // The list is tagged with list through r.b and filled by LazyRowContent with 6f
                // spacing from d.g; the trailing 100687872 and 238 match the call in
                // placeholderStandings.
                androidx.compose.foundation.lazy.e.b(column, null, null, false,
                    androidx.compose.foundation.layout.d.g(6f), null, null, false, LazyRowContent.INSTANCE, composer3,
                    100687872, 238)
            }
        }
        val linearGradient = androidx.compose.runtime.internal.b.b(composer2, -385663183, sectionContent)
        composer2.e(-270262697)
        androidx.compose.animation.core.k.e(0, 0, null, 7)
        composer2.e(-270260906)
        composer2.e(-3687241)
        var const1 = composer2.c0()
        val empty = j.a.a
        if (const1 == empty) {
            const1 = c3.e(0L)
            composer2.J0(const1)
        }
        composer2.S(false)
        val state = const1 as p1
        composer2.e(-3687241)
        var const2 = composer2.c0()
        if (const2 == empty) {
            const2 = l0()
            composer2.J0(const2)
        }
        composer2.S(false)
        val measurer = const2 as l0
        // bounds is the o.c result and fills the role measurePolicy has in the other two
        // constraint functions; measurer is the cached l0.
        val bounds = androidx.constraintlayout.compose.o.c(state, layout2, measurer, composer2)
        if ((layout2 as Any) is h0) {
            (layout2 as Any as h0).a_4 = state
        }
        measurer.c(if ((layout2 as Any) is k0) layout2 as Any as k0 else null)
        val flogu = measurer.l_2
        // A NaN l_2 sends the content straight through t.a with modifier2; any other value first
        // wraps modifier2 with o.a and calls measurer.e with flogu afterwards.
        if (!flogu.isNaN()) {
            composer2.e(-270260292)
            val modifier = androidx.compose.ui.draw.o.a(modifier2, measurer.l_2)
            composer2.e(-1990474327)
            val boxPolicy = androidx.compose.foundation.layout.j.c(androidx.compose.ui.a.a_2.a, false, composer2)
            composer2.e(1376089335)
            val transbounds = composer2.I(d1.e_3)
            val condCols = composer2.I(d1.k_3)
            val boxFactory = androidx.compose.ui.node.g.a.b_4
            val boxMaterialized = androidx.compose.ui.layout.t.b(mod2)
            if (composer2.a_4 !is androidx.compose.runtime.d) {
                androidx.compose.runtime.h.a()
                throw NullPointerException()
            }
            composer2.q()
            if (composer2.L) {
                composer2.u(boxFactory)
            } else {
                composer2.y()
            }
            composer2.x = false
            o3.a(composer2, boxPolicy, androidx.compose.ui.node.g.a.e_3)
            o3.a(composer2, transbounds, androidx.compose.ui.node.g.a.d_3)
            o3.a(composer2, condCols, androidx.compose.ui.node.g.a.f)
            composer2.h()
            androidx.compose.animation.d.f(0, boxMaterialized, u2(composer2), composer2, 2058660585, -1253629305)
            val anim = androidx.compose.foundation.layout.m.a_4
            val semantics: (a0) -> Unit = { m0 ->
                n0.a(m0, measurer)
            }
            val scaledContent: (j, Int) -> Unit = { composer3, bitMask3 ->
                if ((bitMask3 and 0xb xor 2) == 0 && composer3.skipping) {
                    composer3.skipToGroupEnd()
                } else {
                    measurer.d(composer3, 8)
                    (linearGradient as (Any?, Any?) -> Any?).invoke(composer3, 6)
                }
            }
            androidx.compose.ui.layout.t.a(androidx.compose.ui.semantics.o.b(modifier, false, semantics),
                androidx.compose.runtime.internal.b.b(composer2, -819900598, scaledContent), bounds, composer2, 48, 0)
            measurer.e(anim, flogu, composer2, 518)
            androidx.compose.animation.e.f(composer2, false, false, true, false)
            composer2.S(false)
        } else {
            composer2.e(-270259702)
            val semantics2: (a0) -> Unit = { m0 ->
                n0.a(m0, measurer)
            }
            val plainContent: (j, Int) -> Unit = { p0, bitMask2 ->
                if ((bitMask2 and 0xb xor 2) == 0 && p0.skipping) {
                    p0.skipToGroupEnd()
                } else {
                    measurer.d(p0, 8)
                    (linearGradient as (Any?, Any?) -> Any?).invoke(p0, 6)
                }
            }
            androidx.compose.ui.layout.t.a(androidx.compose.ui.semantics.o.b(modifier2, false, semantics2),
                androidx.compose.runtime.internal.b.b(composer2, -819901122, plainContent), bounds, composer2, 48, 0)
        }
        // c2.f with three false values ends this function's body, where the other constraint
        // functions use e.f calls.
        c2.f(composer2, false, false, false)
    }
    val scope = composer2.V()
    if (scope != null) {
        scope.a { composer3: j, _: Int ->
            placeholderSection(composer3, bitMask0 or 1)
        }
    }
}
