/*
 * Resolves widget placements on the IO dispatcher and turns them into FdpWidgetResult values. The
 * placement path picks an identity: the signed-in ssoId when it is present and non-empty,
 * otherwise the installation id. It passes that id through systemService.getSha256 and sends the
 * result, with the user type, to the widget repository. Both the placement path and the preview
 * path map an Unsupported config to Failure and any other config to Success carrying that config.
 */
package com.pl.library.fdp.core.widgets

import com.pl.library.fdp.identity.data.repositories.IdentityRepository
import com.pl.library.fdp.installation.data.repositories.InstallationRepository
import com.pl.library.fdp.services.concurrency.DispatcherProvider
import com.pl.library.fdp.services.logging.LoggingService
import com.pl.library.fdp.services.system.SystemService
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.pl.library.fdp.widgets.data.repositories.WidgetRepository
import kotlinx.coroutines.withContext

internal class FdpWidgetProviderImpl(
    private val widgetRepository: WidgetRepository,
    private val identityRepository: IdentityRepository,
    private val installationRepository: InstallationRepository,
    private val systemService: SystemService,
    private val dispatcherProvider: DispatcherProvider,
    private val loggingService: LoggingService,
) : FdpWidgetProvider {

    /**
     * Delegates with an empty screen tag, so the result carries "" as its screenTag.
     */
    override suspend fun invoke(placementId: String) = invoke(placementId, "")

    override suspend fun invoke(placementId: String, screenTag: String): FdpWidgetResult? {
        // Repository and hashing calls run on the IO dispatcher; the lambda's last expression
        // becomes the method's return value.
        return withContext(dispatcherProvider.io()) {
            loggingService.logI("Widgets >>> Fetching userId >>> placement=$placementId, screenTag=$screenTag")
            var userId = identityRepository.getIdentity()?.ssoId
            loggingService.logI("Widgets >>> Fetched userId >>> userId=$userId, placement=$placementId, screenTag=$screenTag")
            // A null and an empty ssoId both count as signed out, so an identity whose ssoId is ""
            // still falls back to the installation id.
            if (userId.isNullOrEmpty()) {
                loggingService.logI("Widgets >>> Fetching installation Id >>> placement=$placementId, screenTag=$screenTag")
                userId = installationRepository.getInstallationId()
                loggingService.logI("Widgets >>> Fetched installation Id >>> userId=$userId, placement=$placementId, screenTag=$screenTag")
            }
            loggingService.logI("Widgets >>> Hashing User Id >>> userId=$userId, placement=$placementId, screenTag=$screenTag")
            // Only this output, not the raw id, goes into the placement request and into the logs
            // after this point.
            val hashedUserId = systemService.getSha256(userId)
            // The user type is read separately from the identity and sent with the placement
            // request.
            val userType = identityRepository.getUserType()
            loggingService.logI("Widgets >>> Hashed User Id >>> userId=$hashedUserId, placement=$placementId, screenTag=$screenTag")
            loggingService.logI("Widgets >>> Fetching Placement >>> userId=$hashedUserId, placement=$placementId, screenTag=$screenTag, userType=${userType.serializedValue}")
            val placement = widgetRepository.getPlacement(placementId, hashedUserId, userType)
            loggingService.logI("Widgets >>> Placement Fetched >>> placement=$placement, userId=$hashedUserId, placement=$placementId, screenTag=$screenTag")
            // An Unsupported config yields Failure without the config, keeping the repository's
            // placement and variant ids plus the caller's screen tag.
            if (placement.config is WidgetConfig.Unsupported) {
                loggingService.logI("Widgets >>> Returning Failure >>> placement=$placement, userId=$hashedUserId, placement=$placementId, screenTag=$screenTag")
                // return@withContext leaves only the lambda, so Failure becomes the value of
                // withContext and therefore of invoke.
                return@withContext FdpWidgetResult.Failure(
                    placement.placementId,
                    placement.variantId,
                    screenTag
                )
            }
            loggingService.logI("Widgets >>> Returning Success >>> placement=$placement, userId=$hashedUserId, placement=$placementId, screenTag=$screenTag")
            FdpWidgetResult.Success(
                placement.placementId, placement.variantId,
                screenTag, placement.config
            )
        }
    }

    /**
     * Preview path: looks up one variant through the debugging lookup, with no identity, hashing
     * or user type, and uses an empty screen tag.
     */
    override suspend fun getWidgetVariantForPreview(variantId: String): FdpWidgetResult? =
        withContext(dispatcherProvider.io()) {
            val placement = widgetRepository.getVariantConfigForDebugging(variantId)
            loggingService.logI("Widgets >>> Placement Fetched >>> placement=$placement placementId=N/A")
            if (placement.config is WidgetConfig.Unsupported) {
                loggingService.logI("Widgets >>> Returning Failure >>> placement=$placement, placementId=N/A")
                return@withContext FdpWidgetResult.Failure(
                    placement.placementId,
                    placement.variantId, ""
                )
            }
            loggingService.logI("Widgets >>> Returning Success >>> placement=$placement, placementId=N/A")
            FdpWidgetResult.Success(
                placement.placementId,
                placement.variantId, "", placement.config
            )
        }
}
