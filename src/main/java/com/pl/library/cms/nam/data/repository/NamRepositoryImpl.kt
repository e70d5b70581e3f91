/*
 * Fetches a CMS screen over GraphQL with Apollo, keyed by app id and screen name, and converts the
 * response through injected mappers. The interface-based getScreen forwards to the lambda-based
 * one, so both share one query path. getWidgets sends the same query but keeps only the screen's
 * widgets.
 */
package com.pl.library.cms.nam.data.repository

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.pl.library.cms.nam.data.GetScreenQuery
import com.pl.library.cms.nam.data.mapper.NamScreenMapper
import com.pl.library.cms.nam.data.mapper.NamWidgetMapper
import com.pl.library.cms.nam.domain.entity.NamScreenEntity
import com.pl.library.cms.nam.domain.entity.NamWidgetEntity
import com.pl.library.cms.nam.domain.mapper.NamPropertiesMapper
import com.pl.library.cms.nam.domain.repository.NamRepository

internal class NamRepositoryImpl(
    private val apolloClient: ApolloClient,
    private val namWidgetMapper: NamWidgetMapper,
    private val namScreenMapper: NamScreenMapper,
) : NamRepository {

    override suspend fun <T> getScreen(
        appId: String,
        screenName: String,
        propertiesMapper: NamPropertiesMapper<T>,
    ): NamScreenEntity<T>? {
        // Passes mapFrom as a function reference, which reuses the overload below instead of
        // building a second query.
        return getScreen(appId, screenName, propertiesMapper::mapFrom)
    }

    override suspend fun <T> getScreen(
        appId: String,
        screenName: String,
        propertiesMapper: (Map<String, String>) -> T,
    ): NamScreenEntity<T>? {
        val query = GetScreenQuery.builder()
            .id(appId)
            .identifier(screenName)
            .build()

        // Suspends until the response arrives; a null data payload or screen returns null,
        // otherwise propertiesMapper is handed unchanged to namScreenMapper.
        return apolloClient
            .query(query)
            .toDeferred()
            .await()
            .data
            ?.screen()
            ?.let { namScreenMapper.mapFrom(it, propertiesMapper) }
    }

    override suspend fun getWidgets(
        appId: String,
        screenName: String,
    ): List<NamWidgetEntity> {
        val query = GetScreenQuery.builder()
            .id(appId)
            .identifier(screenName)
            .build()

        // A null at any step (data, screen or widgets) collapses to an empty list rather than
        // null, and each widget is mapped one-to-one.
        return apolloClient
            .query(query)
            .toDeferred()
            .await()
            .data
            ?.screen()
            ?.widgets()
            .orEmpty()
            .map { namWidgetMapper.mapFrom(it) }
    }
}
