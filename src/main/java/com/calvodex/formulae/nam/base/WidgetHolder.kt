/*
 * Adapts a NamWidgetProcessor to the controller interface: bind converts the entity into the
 * widget state, and createState loads data for it. bind must run first, because reading the
 * lateinit _data before that throws UninitializedPropertyAccessException.
 */
package com.calvodex.formulae.nam.base

import com.calvodex.formulae.common_domain.Result
import com.pl.library.cms.nam.domain.entity.NamWidgetEntity
import kotlinx.coroutines.flow.Flow

class WidgetHolder<T>(
    private val widget: NamWidgetProcessor
) : NamWidgetController<T, NamWidget<T>>{

    override fun createState(refresh: Boolean): WidgetDataFlow {
        return WidgetDataFlow(
            upstream = widget.loadData(_data) as Flow<Result<Any>>,
            widget = _data as NamWidget<Any>
        )
    }

    lateinit var _data: NamWidget<T>

    override fun bind(entity: NamWidgetEntity) {
        _data = widget.toViewModel(entity) as NamWidget<T>
    }
    override fun getViewModel() = _data
}
