package com.calvodex.formulae.nam.base

import com.pl.library.cms.nam.domain.entity.NamWidgetEntity

class WidgetHolder<T, D: NamWidget<T>>(
    private val widget: NamWidgetProcessor<T, D>
) : NamWidgetController<T, D>{

    override fun createState(refresh: Boolean): WidgetDataFlow {
        return WidgetDataFlow(
            upstream = widget.observe(_data),
            widget = _data as NamWidget<Any>
        )
    }

    /**
     * Set by bind; createState and getViewModel throw if called before bind.
     */
    lateinit var _data: D

    override fun bind(entity: NamWidgetEntity) {
        _data = widget.toViewModel(entity)
    }
    override fun getViewModel() = _data
}
