/*
 * Keeps one shared instance of each of two composable bodies and wraps each in a ComposableLambda
 * through composableLambdaInstance. ItemsLazyListLambda draws RaceItemSkeleton followed by a
 * divider for a lazy list item. ScreenPreviewLambda draws RacesScreen.RaceListContent with an
 * empty RacesScreenState and a click handler that discards clicks. Both bodies run their content
 * unless the changed flags pass the skip check and composer.skipping is true; in that case
 * skipToGroupEnd keeps the earlier output.
 */
package com.calvodex.formulae.races.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.races.screens.item.RaceItemSkeleton

/**
 * Composable lambda singletons used by the race list.
 */
public object ItemsComposables {

    // Items Lambda
    public class ItemsLazyListLambda : (LazyItemScope, Int, Composer, Int) -> Unit {
        /**
         * Scope and index are ignored, so every item position draws the same content.
         */
        override fun invoke(
            scope: LazyItemScope,
            index: Int,
            composer: Composer,
            changed: Int,
        ) {
            if ((changed and 641) != 128 || !composer.skipping) {

                // The skeleton comes first and the divider second, so each item ends with its own
                // divider in AppColors.Surface.
                RaceItemSkeleton(composer = composer, changed = 0)
                Divider(
                    color = AppColors.Surface,
                    composer = composer,
                    changed = 0,
                    changed1 = 13,
                )
            } else {
                composer.skipToGroupEnd()
            }
        }

        public companion object {
            public val instance: ItemsLazyListLambda = ItemsLazyListLambda()
        }
    }

    /**
     * Wraps the shared ItemsLazyListLambda instance, so every use of itemsLambda runs the same
     * object; tracked is false.
     */
    @JvmField
    public val itemsLambda: ComposableLambda =
        composableLambdaInstance(
            -251425885,
            false,
            ItemsLazyListLambda.instance,
        )

    // Screen Preview Lambda
    @JvmField
    public val screenPreviewLambda: ComposableLambda = composableLambdaInstance(
        -1291639370,
        false,
        ScreenPreviewLambda.instance,
    )


    // Screen Preview Lambda
    public class ScreenPreviewLambda : (Composer, Int) -> Unit {
        override fun invoke(
            composer: Composer,
            changed: Int,
        ) {
            if ((changed and 11) != 2 || !composer.skipping) {
                // Both lists are empty, so RaceListContent gets no tabs and no races, and
                // IgnoreEntityClickLambda drops any click.
                RacesScreen.RaceListContent(
                    state =
                        RacesScreenState(
                            tabList = emptyList(),
                            racesList = emptyList(),
                        ),
                    onRaceClick = IgnoreEntityClickLambda.instance,
                    composer = composer,
                    changed = 56,
                )
            } else {
                composer.skipToGroupEnd()
            }
        }

        public companion object {
            public val instance: ScreenPreviewLambda = ScreenPreviewLambda()
        }
    }

}
