/*
 * Implements ApiKeyValidator by fetching the default settings and mapping the DTO into domain
 * ClipsSettings. The two enum fields are matched by name, and the nested sharing instruction
 * objects are copied field by field into domain types.
 */
package com.torsano.s0

import com.torsano.auth.ApiKeyValidator
import com.torsano.remote.dtos.SettingsDto
import com.torsano.result.responseOrThrow
import com.torsano.ads.actions.ClipSharingInstructions
import com.torsano.ads.actions.PollSharingInstructions
import com.torsano.ads.actions.ClipsSettings
import com.torsano.ads.actions.SharingInstructions

internal class SettingsRemoteDataSourceImpl(
    private val settingsAuthorizedApiService: SettingsAuthorizedApiService,
) : ApiKeyValidator {

    @Throws(com.torsano.domain.entities.Error.InvalidAPIKeyError::class)
    override suspend fun validateApiKey(): ClipsSettings {
        val settingsDto = settingsAuthorizedApiService.getDefaultSettings().responseOrThrow(SettingsDto.DEFAULT)
        val sharingInstructions = settingsDto.sharingInstructions

        // Names without a matching constant fall back to the first constant
        val shareMethodName = settingsDto.shareMethod.name
        // Matching is exact, case-sensitive string equality; for example, a DTO value whose name
        // has no domain constant maps to values()[0], with no error.
        val shareMethod = ClipsSettings.ShareMethod.values().firstOrNull { it.name == shareMethodName }
            ?: ClipsSettings.ShareMethod.values().first()
        val adConfigName = settingsDto.adConfig.name
        // The same name-matching rule and first-constant fallback apply to the ad configuration.
        val adConfig = ClipsSettings.AdConfig.values().firstOrNull { it.name == adConfigName }
            ?: ClipsSettings.AdConfig.values().first()

        return ClipsSettings(
            shareMethod = shareMethod,
            adConfig = adConfig,
            sharingInstructions = SharingInstructions(
                default = sharingInstructions.default,
                email = sharingInstructions.email,
                poll = PollSharingInstructions(
                    unanswered = sharingInstructions.poll.unanswered,
                    answered = sharingInstructions.poll.answered
                ),
                quiz = sharingInstructions.quiz,
                clips = ClipSharingInstructions(
                    default = sharingInstructions.clips.defaultText,
                    email = sharingInstructions.clips.email
                )
            )
        )
    }
}
