/*
 * Holds one page of items together with its PageInfoEntity paging metadata.
 */
package com.calvodex.formulae.common_domain.entity

data class PaginatedEntity<T> (
    val data:List<T>,
    val metadata: PageInfoEntity
)
