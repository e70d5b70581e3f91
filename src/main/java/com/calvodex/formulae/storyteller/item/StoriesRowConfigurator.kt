package com.calvodex.formulae.storyteller.item

import android.content.Context

import androidx.compose.runtime.p1

import com.calvodex.formulae.storyteller.model.StorytellerItemModel
import com.torsano.domain.entities.theme.builders.TextCase
import com.torsano.domain.entities.theme.builders.UiThemeBuilder
import com.torsano.ui.list.StorytellerStoriesRowView

/**
 * Implemented as a (Any) -> Unit so it can take an untyped view; each call sets the cell type,
 * categories, delegate and theme again.
 */
class StoriesRowConfigurator(
    private val categories: StorytellerItemModel,
    private val context: Context,
    private val onStoryClick: () -> Unit,
    private val playerVisible: p1<Boolean>
) : (Any) -> Unit {
    override fun invoke(view: Any) {
        // Unchecked cast: any view that is not a StorytellerStoriesRowView throws
        // ClassCastException here.
        val listView = view as StorytellerStoriesRowView

        listView.setCellType(categories.cellType)
        listView.setCategories(categories.categories)
        // playerVisible and onStoryClick reach the row only through this delegate.
        listView.setDelegate(
            StorytellerItemListDelegate(
                VisibilityChangeHandler(
                    playerVisible,
                    onStoryClick
                )
            )
        )

        val uiThemeBuilder = UiThemeBuilder().also {
            val theme = it.b
            // backgroundEnable doubles as the dark flag. It picks the list background color and
            // the circular tile colors.
            val isDarkMode = categories.backgroundEnable

            PlayerThemeBlock(theme.f_3)
            ListsThemeBlock(isDarkMode)(theme.d)
            ColorsThemeBlock(theme.a_4)
            StoryTilesBlock(isDarkMode)(theme.e)
            // These two are set on the builder directly, after the blocks, so the copy below still
            // picks them up.
            theme.g.d = 24
            theme.g.c = TextCase.UPPER

            // Copies every configured value of the first theme into the second one.
            it.c_4.apply {
                // This copy must stay after the blocks and direct settings above, because it reads
                // the values they left on the first theme. Any field not listed here keeps its own
                // value on the second theme.
                a_4.run {
                    a_4 = theme.a_4.a_4
                    b_4 = theme.a_4.b_4
                    c = theme.a_4.c
                    d.apply {
                        a_4 = theme.a_4.d.a_4
                        b_4 = theme.a_4.d.b_4
                        c = theme.a_4.d.c
                    }
                    e.apply {
                        a_4 = theme.a_4.e.a_4
                        b_4 = theme.a_4.e.b_4
                        c = theme.a_4.e.c
                    }
                }

                b_4 = theme.b_4

                c.apply {
                    a_4 = theme.c.a_4
                }

                d.apply {
                    a_4.apply {
                        a_4 = theme.d.a_4.a_4
                        b = theme.d.a_4.b
                        c = theme.d.a_4.c
                        d = theme.d.a_4.d
                    }

                    c.apply {
                        a_4 = theme.d.c.a_4
                        b_4 = theme.d.c.b_4

                        c.apply {
                            a_4 = theme.d.c.c.a_4
                            b_4 = theme.d.c.c.b_4
                        }
                    }

                    b_4.apply {
                        a_4 = theme.d.b_4.a_4
                        b = theme.d.b_4.b
                        c = theme.d.b_4.c
                    }

                    d = theme.d.d
                }

                e.apply {
                    c.apply {
                        a_4 = theme.e.c.a_4
                        b = theme.e.c.b
                        c = theme.e.c.c
                        d = theme.e.c.d
                    }

                    d.apply {
                        a_4.run {
                            a_4 = theme.e.d.a_4.a_4
                            b_4 = theme.e.d.a_4.b_4
                        }
                        b_4 = theme.e.d.b_4
                        c = theme.e.d.c
                        d = theme.e.d.d
                        e = theme.e.d.e
                        f_3.apply {
                            a_4 =
                                theme.e.d.f_3.a_4
                            b_4 =
                                theme.e.d.f_3.b_4
                            c = theme.e.d.f_3.c
                            d = theme.e.d.f_3.d
                            e = theme.e.d.f_3.e
                        }
                    }

                    e.apply {
                        a_4.a_4 = theme.e.e.a_4.a_4
                        c.apply {
                            a_4 = theme.e.e.c.a_4
                            b_4 = theme.e.e.c.b_4
                            c =
                                theme.e.e.c.c
                            d = theme.e.e.c.d
                            e = theme.e.e.c.e
                            f_3 =
                                theme.e.e.c.f_3
                        }
                        b_4.a_4 = theme.e.e.b_4.a_4
                        e.apply {
                            a_4 =
                                theme.e.e.e.a_4
                            b_4 =
                                theme.e.e.e.b_4
                            c = theme.e.e.e.c
                            d = theme.e.e.e.d
                            e = theme.e.e.e.e
                        }
                    }

                    a_4.a_4 = theme.e.a_4.a_4
                }

                f_3.apply {
                    a_4 = theme.f_3.a_4
                    b = theme.f_3.b
                    c = theme.f_3.c
                    e = theme.f_3.e
                    d = theme.f_3.d
                    f_3.apply {
                        a = theme.f_3.f_3.a
                        b = theme.f_3.f_3.b
                        c = theme.f_3.f_3.c
                        d.apply {
                            a = theme.f_3.f_3.d.a
                            b = theme.f_3.f_3.d.b
                        }
                    }
                }

                // This copies the 24 and TextCase.UPPER set above, so both themes end up with
                // them.
                g.apply {
                    a_4 = theme.g.a_4
                    d = theme.g.d
                    b_4 = theme.g.b_4
                    c = theme.g.c
                }

                h.apply {
                    a_4 = theme.h.a_4
                    b_4 = theme.h.b_4
                    c = theme.h.c
                    d = theme.h.d
                    e.apply {
                        a = theme.h.e.a
                        b = theme.h.e.b
                        c = theme.h.e.c
                        d = theme.h.e.d
                    }
                    f_3.apply {
                        a_4 = theme.h.f_3.a_4
                        b_4 = theme.h.f_3.b_4
                    }
                }
            }
        }

        listView.setTheme(uiThemeBuilder.a(context, 3))
        // This runs last so the reload uses the cell type, categories, delegate and theme set
        // above.
        listView.reloadData()
    }
}
