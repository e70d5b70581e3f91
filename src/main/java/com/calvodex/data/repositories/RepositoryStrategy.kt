/*
 * Names the two strategies the repositories pass to the base class's cache-and-response helpers.
 */
package com.calvodex.data.repositories

enum class RepositoryStrategy {
    NETWORK,
    CACHE_AND_NETWORK
}
