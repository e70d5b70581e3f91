package com.torsano.ads.actions

/**
 * Settings as the clips stack keeps them (settings/SettingsRepositoryImpl): the share method and
 * the ads source as enums whose names match ShareMethodDto and AdConfigurationDto. DEFAULT is the
 * first constant of each, like SettingsDto.DEFAULT.
 */
internal data class ClipsSettings(
    val shareMethod: ShareMethod,
    val adConfig: AdConfig,
    val sharingInstructions: SharingInstructions,
) {
    enum class ShareMethod {
        LINK,
        MEDIA,
    }

    enum class AdConfig {
        NO_ADS,
        STORYTELLER,
        CLIENT,
    }

    companion object {
        val DEFAULT = ClipsSettings(ShareMethod.LINK, AdConfig.NO_ADS, SharingInstructions())
    }
}
