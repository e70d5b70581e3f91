package com.calvodex.formulae.races.screens

/**
 * Maps a list index to the value the mapper returns for the item at that index.
 */
internal class IndexedItemMapper(
    private val items: List<Any?>,
    private val mapper: Function1<Any?, Any?>
) : Function1<Int, Any?> {
    /**
     * An index outside items throws IndexOutOfBoundsException before the mapper runs.
     */
    override fun invoke(index: Int): Any? = mapper(items[index])
}
