/*
 * Supplies lazy-list item keys by returning the id of the entity at each index.
 */
package com.calvodex.formulae.nam.items.boxset

import com.calvodex.formulae.cms_domain.entity.PlaylistEntity

class BoxSetKeySelector(private val items: List<PlaylistEntity>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return items[index].id
    }
}
