package com.calvodex.formulae.nam.base

import com.pl.library.cms.nam.domain.entity.NamWidgetEntity

abstract class NamWidget<T> {
    abstract val data: WidgetLoadState<T>
    abstract val coreData: NamWidgetEntity

    /**
     * The load state under the name the screens read (`widget.state`); the same as [data]. Its JVM
     * getter is renamed because three widget states have their own `getState()` function.
     */
    val state: WidgetLoadState<T>
        @JvmName("getWidgetState") get() = data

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
