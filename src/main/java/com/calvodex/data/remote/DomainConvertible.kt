package com.calvodex.data.remote

/**
 * A remote (API) model that converts itself to its domain model.
 */
interface DomainConvertible<T> {
    fun toDomain(): T
}
