package com.calvodex.formulae.common.model

import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

/**
 * DTO for [ModalBottomSheet] item layout params
 */
data class ModalBottomSheetItem(
    val text: String,
    val icon: Int,
    val action: ViewModelEvent
)
