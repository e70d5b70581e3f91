package com.calvodex.formulae.nam.base

import com.pl.library.cms.nam.domain.entity.NamWidgetEntity

abstract class NamWidget<T> {
    abstract val data: WidgetLoadState<T>
    abstract val coreData: NamWidgetEntity

    /**
     * The id is the entity's hash, so widgets built from equal entities share an id and replace
     * each other on screen.
     */
    val idLazy: Lazy<Int> = lazy {
        coreData.hashCode()
    }

    val id: Int by idLazy

    abstract fun withState(state: WidgetLoadState<T>): NamWidget<T>
}
