package com.calvodex.formulae.common.base.viewmodel

typealias Action = ViewModelEvent
