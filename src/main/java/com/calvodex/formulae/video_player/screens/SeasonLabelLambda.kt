/*
 * Maps an item index to its season label. The LazyRow uses the label as the item key.
 */
package com.calvodex.formulae.video_player.screens

class SeasonLabelLambda(private val labels: List<String>) : Function1<Int, String> {
    override fun invoke(p1: Int): String = labels[p1]
}
