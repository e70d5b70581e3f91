/*
 * Base for mappers invoked like functions, turning a nullable T into E.
 */
package com.pl.library.fdp.data.mappers

abstract class EntityMapper<in T, out E> {

    abstract operator fun invoke(data: T?): E
}
