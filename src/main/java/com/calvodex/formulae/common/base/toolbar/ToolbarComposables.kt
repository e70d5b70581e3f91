/*
 * Groups shared toolbar pieces in one object: a close icon, four empty slot lambdas for slots that
 * should show nothing, and private samples that each call one toolbar builder with fixed
 * arguments. Because the lambdas are vals in an object, every caller shares one instance of each.
 */
package com.calvodex.formulae.common.base.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import com.calvodex.formulae.common.utils.ofText

object ToolbarComposables {

    val closeIconLambda: @Composable () -> Unit =
        @Composable {
            // The null content description marks the icon as decorative for accessibility
            // services.
            Icon(Icons.Filled.Close, contentDescription = null)
        }

    /**
     * Each slot lambda has a RowScope receiver, so it fits row-based slot parameters, and its body
     * is empty, so it draws nothing.
     */
    val leadingSlotLambda: @Composable RowScope.() -> Unit =
        @Composable { }

    val actionSlotLambda: @Composable RowScope.() -> Unit =
        @Composable { }

    val titleSlotLambda: @Composable RowScope.() -> Unit =
        @Composable { }

    val trailingSlotLambda: @Composable RowScope.() -> Unit =
        @Composable { }

    // Preview samples of the toolbar variants
    private val ToolbarBarePreview: @Composable () -> Unit =
        @Composable {
            logoToolbar()
        }

    private val ToolbarWithNavEmptyPreview: @Composable () -> Unit =
        @Composable {
            simpleNavigationToolbar(ofText("Toolbar with nav"))
        }

    private val ToolbarWithNavNoActionsPreview: @Composable () -> Unit =
        @Composable {
            // Only showNavigation is set here; the other toggle arguments keep their defaults.
            navigationToolbarWithToggles(
                ofText("Toolbar with nav"),
                showNavigation = true
            )
        }

    private val ToolbarPlainPreview: @Composable () -> Unit =
        @Composable {
            BaseToolbar(ofText("Toolbar"))
        }

    private val ToolbarTitlePreview: @Composable () -> Unit =
        @Composable {
            FORMESearchNavigationToolbar(
                label = ofText("Toolbar")
            ) {}
        }

    private val ToolbarTitleAltPreview: @Composable () -> Unit =
        @Composable {
            // Same as the previous sample with only isSearching switched on, for side-by-side
            // comparison.
            FORMESearchNavigationToolbar(
                label = ofText("Toolbar"),
                isSearching = true
            ) {}
        }

    private val ToolbarItemPreview: @Composable () -> Unit =
        @Composable {
            // The three search samples each add one argument to the previous one: first only the
            // label, then isSearching, then a non-empty query.
            FORMESearchNavigationToolbar(
                label = ofText("Toolbar"),
                query = "Item",
                isSearching = true
            ) {}
        }

    private val ToolbarPreviewSample: @Composable () -> Unit =
        @Composable {
            textToolbar(
                text = ofText("Preview")
            )
        }

    private val ToolbarWithNavPreview: @Composable () -> Unit =
        @Composable {
            // Unlike the earlier sample, this one sets favouriteLocked to true and isFavourite to
            // false, and leaves showNavigation unset.
            navigationToolbarWithToggles(
                title = ofText("Toolbar with nav"),
                favouriteLocked = true,
                isFavourite = false
            )
        }
}
