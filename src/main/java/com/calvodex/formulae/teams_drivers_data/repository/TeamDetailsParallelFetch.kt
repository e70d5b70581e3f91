/*
 * Loads a team's CMS bio and its detailed data at the same time and merges them into one result.
 * Both requests run as children of a supervisorScope, fetch waits for both, then passes the two
 * success payloads to the repository's teamDetailsMapper. Any failed step is reported as
 * Result.Error.
 */
package com.calvodex.formulae.teams_drivers_data.repository

import com.calvodex.formulae.cms_domain.entity.BioEntity
import com.calvodex.formulae.common_data.safeCall
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.extensions.errorOf
import com.calvodex.formulae.common_domain.extensions.isError
import com.calvodex.formulae.common_domain.extensions.successValue
import com.calvodex.formulae.teams_drivers_data.response.DetailedTeamDto
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope

/**
 * Fetches a team's CMS document and detailed info in parallel for a faster
 * latency.
 */
internal class TeamDetailsParallelFetch(
    private val repository: TeamsRepositoryImpl,
    private val teamId: String,
) {
    /**
     * supervisorScope stops one child's failure from cancelling its sibling or the calling scope,
     * so the failure shows up only when awaited.
     */
    suspend fun fetch(): com.calvodex.formulae.common_domain.Result<Any?> =
        supervisorScope {
            // Launch both network calls in parallel using async

            val cmsData = async { repository.getTeamCmsData(teamId = teamId) }

            val teamData = async {
                safeCall {
                    repository.getTeamData(teamId)
                }
            }

            // Wait for both to complete
            val awaitAllResults =
                safeCall {
                    // awaitAll rethrows the first failure of either deferred, which is why it sits
                    // inside safeCall.
                    listOf(cmsData, teamData).awaitAll()
                }

            if (awaitAllResults.isError) {
                return@supervisorScope Result.Error(awaitAllResults.errorOf)
            }

            val list = awaitAllResults.successValue

            // Generic types are erased, so this only checks for Result; the payload types are
            // checked by the casts inside safeCall below.
            @Suppress("UNCHECKED_CAST")
            val cmsResult = list.firstOrNull() as? Result<BioEntity>

            @Suppress("UNCHECKED_CAST")
            val detailsResult = list.getOrNull(1) as? Result<DetailedTeamDto>

            if (cmsResult is Result.Success && detailsResult is Result.Success) {

                return@supervisorScope safeCall {
                    repository.teamDetailsMapper.map(
                        cmsResult.data as BioEntity,
                        detailsResult.data as DetailedTeamDto
                    )
                }

            }
            // Return the first error encountered
            val firstError = list.firstOrNull { it is Result.Error }
            // The CMS result comes first in the list, so its error wins when both fail; Unknown
            // covers a list with no Result.Error in it.
            return@supervisorScope Result.Error(
                firstError?.errorOf ?: ErrorType.Unknown
            )
        }
}
