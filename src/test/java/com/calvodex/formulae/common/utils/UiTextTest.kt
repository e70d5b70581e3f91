/*
 * Checks which key getState returns for a UiText built from text, for one built from a resource
 * with format arguments, and for one with neither, which falls back to R.string.empty.
 */
package com.calvodex.formulae.common.utils

import com.calvodex.formulae.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UiTextTest {
    @Test fun stateKeyPrefersTextThenResource() {
        assertEquals("Hello", ofText("Hello").getState())
        val resource = ofResource(R.string.ways_to_watch, 1, "x")
        assertEquals(R.string.ways_to_watch, resource.getState())
        assertEquals(listOf<Any>(1, "x"), resource.formatArgs)
        assertEquals(R.string.empty, UiText().getState())
        assertEquals(R.string.empty, ScreenConfig.createDefault().getState())
    }
}
