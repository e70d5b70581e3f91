package com.calvodex.formulae.common_domain.entity

/** The content source under the name older pieces of the teams part use. */
typealias ContentSourceEntity<T> = ContentSource<T>
