package com.calvodex.formulae.common.base.toolbar

import androidx.compose.foundation.layout.u1
import androidx.compose.material.c2
import androidx.compose.material.d0
import androidx.compose.material.e0
import androidx.compose.runtime.j
import androidx.compose.ui.graphics.c0
import androidx.compose.ui.graphics.vector.s
import androidx.compose.ui.graphics.z0
import androidx.compose.ui.h

class SearchIcon(val iconSize: Float) : (j, Int) -> Unit {

    override fun invoke(composer: j, flags: Int) {
        if ((flags and 0xb) == 2 && composer.r()) {
            composer.w()
        } else {
            // The size comes from the caller, unlike the fixed 24 of the resource icons.
            val modifier = u1.j(h.a.a, iconSize)
            // The vector lives in a shared static field, so it is built on the first call and
            // reused by every later one.
            var searchVector = androidx.compose.material.icons.filled.c.a
            // Builds the search vector once and caches it
            if (searchVector == null) {
                val builder = androidx.compose.ui.graphics.vector.c.a("Filled.Search")
                val fill = z0(c0.b)
                val path = androidx.compose.ui.graphics.vector.d()
                path.f(15.5f, 14.0f)
                path.c(-0.79f)
                path.e(-0.28f, -0.27f)
                path.a(androidx.compose.ui.graphics.vector.f.c(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f))
                path.a(androidx.compose.ui.graphics.vector.f.c(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f))
                path.a(androidx.compose.ui.graphics.vector.f.h(3.0f, 5.91f, 3.0f, 9.5f))
                path.a(androidx.compose.ui.graphics.vector.f.h(5.91f, 16.0f, 9.5f, 16.0f))
                path.a(androidx.compose.ui.graphics.vector.f.k(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f))
                path.e(0.27f, 0.28f)
                path.a(androidx.compose.ui.graphics.vector.f.r(0.79f))
                path.e(5.0f, 4.99f)
                path.d(20.49f, 19.0f)
                path.e(-4.99f, -5.0f)
                path.b()
                // The second subpath traces a circle of radius 4.5 around (9.5, 9.5), inside the
                // outer one of radius 6.5.
                path.f(9.5f, 14.0f)
                path.a(androidx.compose.ui.graphics.vector.f.c(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f))
                path.a(androidx.compose.ui.graphics.vector.f.h(7.01f, 5.0f, 9.5f, 5.0f))
                path.a(androidx.compose.ui.graphics.vector.f.h(14.0f, 7.01f, 14.0f, 9.5f))
                path.a(androidx.compose.ui.graphics.vector.f.h(11.99f, 14.0f, 9.5f, 14.0f))
                path.b()
                androidx.compose.ui.graphics.vector.c.a.c(builder, path.a, fill)
                searchVector = builder.d()
                // Storing the result lets later calls skip the path build.
                androidx.compose.material.icons.filled.c.a = searchVector
            }
            // The tint is read through the composer on every call and is not cached with the
            // vector.
            c2.a(s.b(searchVector, composer), null, modifier, (composer.I(e0.a) as d0).c(), composer, 440, 0)
        }
    }
}
