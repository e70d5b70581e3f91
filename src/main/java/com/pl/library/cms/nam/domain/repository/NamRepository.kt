/*
 * Declares suspending lookups of a screen, or just its widgets, by app id and screen name. The two
 * getScreen overloads differ only in how raw string properties become T: a plain lambda or a
 * NamPropertiesMapper. Every result is nullable.
 */
package com.pl.library.cms.nam.domain.repository

import com.pl.library.cms.nam.domain.entity.NamScreenEntity
import com.pl.library.cms.nam.domain.entity.NamWidgetEntity
import com.pl.library.cms.nam.domain.mapper.NamPropertiesMapper

interface NamRepository {
    suspend fun <T> getScreen(
        appId: String,
        screenName: String,
        propertiesMapper: (rawProps: Map<String, String>) -> T
    ): NamScreenEntity<T>?
    suspend fun <T> getScreen(
        appId: String,
        screenName: String,
        propertiesMapper: NamPropertiesMapper<T>
    ): NamScreenEntity<T>?
    suspend fun getWidgets(appId: String, screenName: String): List<NamWidgetEntity>?
}
