/*
 * Describes which toolbar a screen shows, as a sealed hierarchy of titled data classes and
 * argument-free variant objects. buildArguments flattens a config into a map whose "type" entry
 * holds the runtime class name. Titled configs add TOOLBAR_TITLE mapped to their ScreenConfig's
 * state.
 */
package com.calvodex.formulae.common.base.navigation

import com.calvodex.formulae.common.utils.ScreenConfig

sealed class ToolbarConfig {

    /**
     * "type" is the runtime class name, such as ToolbarConfig$NavigationTitle, so renaming or moving a
     * subclass changes this value.
     */
    open fun buildArguments(): Map<String, Any?> {
        return mapOf(
            "type" to javaClass.name
        )
    }

    data class NavigationTitle(val title: ScreenConfig) : ToolbarConfig() {
        override fun buildArguments(): Map<String, Any?> {
            // Example: NavigationTitle(t) yields {"type" to "…ToolbarConfig$NavigationTitle",
            // "toolbar_title" to t.getState()}.
            return super.buildArguments() + mapOf(TOOLBAR_TITLE to title.getState())
        }
    }

    data class NavigationWithShareTitle(val title: ScreenConfig) : ToolbarConfig() {
        override fun buildArguments(): Map<String, Any?> {
            return super.buildArguments() + mapOf(TOOLBAR_TITLE to title.getState())
        }
    }

    data class NavigationWithCalendarTitle(val title: ScreenConfig) : ToolbarConfig() {
        override fun buildArguments(): Map<String, Any?> {
            return super.buildArguments() + mapOf(TOOLBAR_TITLE to title.getState())
        }
    }

    sealed class TitledToolbar : ToolbarConfig() {

        /**
         * The nested class name here is "…ToolbarConfig$TitledToolbar$PrimaryToolbar".
         */
        data class PrimaryToolbar(val title: ScreenConfig) : TitledToolbar() {
            override fun buildArguments(): Map<String, Any?> {
                return super.buildArguments() + mapOf(TOOLBAR_TITLE to title.getState())
            }
        }

        data class SecondaryToolbar(val title: ScreenConfig) : TitledToolbar() {
            override fun buildArguments(): Map<String, Any?> {
                return super.buildArguments() + mapOf(TOOLBAR_TITLE to title.getState())
            }
        }
    }

    sealed class ToolbarVariant : ToolbarConfig() {
        /**
         * The variant objects keep the base map, so their arguments hold only "type".
         */
        object PlainVariant : ToolbarVariant()
        object SheetVariant : ToolbarVariant()
        object DialogVariant : ToolbarVariant()
    }

    companion object {
        const val TOOLBAR_TITLE = "toolbar_title"
    }
}
