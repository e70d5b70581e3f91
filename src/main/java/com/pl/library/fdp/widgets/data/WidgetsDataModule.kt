/*
 * Hand-built dependency wiring for the widgets data layer, with no framework involved. Each
 * provide function returns a fresh mapper instance and nests its sub-mappers, so one chain turns a
 * PlacementDto into a Placement that holds a WidgetConfig. provideWidgetsRepository is the entry
 * point: it joins the Retrofit WidgetApi, the placement and config mappers and a dispatcher
 * provider. The API service is the only state kept. It is built on the first call and cached, and
 * later calls reuse it whatever context or config they pass.
 */
package com.pl.library.fdp.widgets.data

import android.content.Context
import com.pl.library.fdp.config.ConfigModule
import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.config.FdpInitialisationError
import com.pl.library.fdp.data.SharedDataModule
import com.pl.library.fdp.data.mappers.EntityMapper
import com.pl.library.fdp.services.SharedServicesModule
import com.pl.library.fdp.widgets.data.entities.Placement
import com.pl.library.fdp.widgets.data.entities.PlacementData
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.pl.library.fdp.widgets.data.entities.WidgetData
import com.pl.library.fdp.widgets.data.entities.WidgetImage
import com.pl.library.fdp.widgets.data.entities.WidgetImageDetails
import com.pl.library.fdp.widgets.data.entities.WidgetImageFile
import com.pl.library.fdp.widgets.data.entities.WidgetPosition
import com.pl.library.fdp.widgets.data.entities.WidgetStyle
import com.pl.library.fdp.widgets.data.entities.WidgetText
import com.pl.library.fdp.widgets.data.mappers.DelayMapper
import com.pl.library.fdp.widgets.data.mappers.InLineBannerConfigMapper
import com.pl.library.fdp.widgets.data.mappers.InterstitialConfigMapper
import com.pl.library.fdp.widgets.data.mappers.PinnedPromoConfigMapper
import com.pl.library.fdp.widgets.data.mappers.PlacementConfigMapper
import com.pl.library.fdp.widgets.data.mappers.PlacementMapper
import com.pl.library.fdp.widgets.data.mappers.PopupConfigMapper
import com.pl.library.fdp.widgets.data.mappers.StyleMapper
import com.pl.library.fdp.widgets.data.mappers.TextMapper
import com.pl.library.fdp.widgets.data.mappers.WidgetConfigMapper
import com.pl.library.fdp.widgets.data.mappers.WidgetDataMapper
import com.pl.library.fdp.widgets.data.mappers.WidgetImageDetailsMapper
import com.pl.library.fdp.widgets.data.mappers.WidgetImageFileMapper
import com.pl.library.fdp.widgets.data.mappers.WidgetImageMapper
import com.pl.library.fdp.widgets.data.mappers.WidgetPositionMapper
import com.pl.library.fdp.widgets.data.network.WidgetApi
import com.pl.library.fdp.widgets.data.network.dtos.PlacementDto
import com.pl.library.fdp.widgets.data.repositories.WidgetRepository
import com.pl.library.fdp.widgets.data.repositories.WidgetRepositoryImpl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal object WidgetsDataModule {

    /**
     * Set only inside provideWidgetsApiService; read it only through that function, since reading
     * it before the first assignment throws.
     */
    private lateinit var widgetsApiService: WidgetApi

    /**
     * This and the three type-specific providers below all map PlacementData to WidgetConfig, and
     * each is handed to WidgetConfigMapper in provideWidgetTypeMapper.
     */
    private fun provideInterstitialMapper(): EntityMapper<PlacementData, WidgetConfig> {
        return InterstitialConfigMapper()
    }
    private fun providePinnedMapper(): EntityMapper<PlacementData, WidgetConfig> {
        return PinnedPromoConfigMapper()
    }
    /**
     * Reuses the full config-mapper chain, and each call builds a new tree of mapper objects,
     * because no mapper is cached.
     */
    private fun providePlacementMapper(): EntityMapper<PlacementDto, Placement> {
        return PlacementMapper(provideWidgetConfigMapper())
    }
    private fun providePopupMapper(): EntityMapper<PlacementData, WidgetConfig> {
        return PopupConfigMapper()
    }
    private fun providePromoMapper(): EntityMapper<PlacementData, WidgetConfig> {
        return InLineBannerConfigMapper()
    }
    /**
     * The only public mapper provider; provideWidgetsRepository also passes its result to the
     * repository separately from the placement mapper.
     */
    fun provideWidgetConfigMapper(): EntityMapper<PlacementDto.Config, WidgetConfig> {
        return PlacementConfigMapper(
            provideWidgetDataMapper(),
            provideWidgetTypeMapper()
        )
    }
    /**
     * Combines the text, image, position and delay mappers with the system service from
     * SharedServicesModule; the delay mapper's Long result matches WidgetData.renderDelayMillis.
     */
    private fun provideWidgetDataMapper(): EntityMapper<PlacementDto.Config, WidgetData> {
        return WidgetDataMapper(
            provideWidgetTextMapper(),
            provideWidgetImageMapper(),
            provideWidgetPositionMapper(),
            provideWidgetRenderDelayMapper(),
            SharedServicesModule.provideSystemService()
        )
    }
    /**
     * Middle link of the image chain: ImageDto goes to WidgetImage here, ImageData goes to
     * WidgetImageFile, and Image goes to WidgetImageDetails.
     */
    private fun provideWidgetImageDataMapper(): EntityMapper<PlacementDto.ImageData, WidgetImageFile> {
        return WidgetImageFileMapper(provideWidgetImageDetailsMapper())
    }
    private fun provideWidgetImageDetailsMapper(): EntityMapper<PlacementDto.Image, WidgetImageDetails> {
        return WidgetImageDetailsMapper()
    }
    private fun provideWidgetImageMapper(): EntityMapper<PlacementDto.ImageDto, WidgetImage> {
        return WidgetImageMapper(provideWidgetImageDataMapper())
    }
    /**
     * Its result type is nullable, matching the optional widgetPosition field in WidgetData.
     */
    private fun provideWidgetPositionMapper(): EntityMapper<PlacementDto.PositionDto, WidgetPosition?> {
        return WidgetPositionMapper()
    }
    private fun provideWidgetRenderDelayMapper(): EntityMapper<PlacementDto.DelayDto, Long> {
        return DelayMapper()
    }
    private fun provideWidgetStylesMapper(): EntityMapper<PlacementDto.Style, WidgetStyle> {
        return StyleMapper()
    }
    /**
     * TextMapper receives StyleMapper, so each mapped text also carries its mapped style.
     */
    private fun provideWidgetTextMapper(): EntityMapper<PlacementDto.Text, WidgetText> {
        return TextMapper(provideWidgetStylesMapper())
    }
    /**
     * The four mappers are passed by position in the order promo, interstitial, popup, pinned, so
     * changing the order would swap which mapper WidgetConfigMapper uses for each slot.
     */
    private fun provideWidgetTypeMapper(): EntityMapper<PlacementData, WidgetConfig> {
        return WidgetConfigMapper(
            providePromoMapper(),
            provideInterstitialMapper(),
            providePopupMapper(),
            providePinnedMapper()
        )
    }

    /**
     * context and config take effect only on the first call, when the API service is built;
     * afterwards the cached service is returned.
     */
    fun provideWidgetsRepository(context: Context, config: FdpConfig): WidgetRepository {
        return WidgetRepositoryImpl(
            provideWidgetsApiService(context, config),
            providePlacementMapper(),
            provideWidgetConfigMapper(),
            SharedServicesModule.provideDispatcherProvider()
        )
    }

    private fun provideWidgetsApiService(
        context: Context,
        config: FdpConfig
    ): WidgetApi {

        // Ensures a single OkHttp client and Retrofit instance for the lifetime of this object.
        if (!::widgetsApiService.isInitialized) {

            // Each log line is routed to the logging service at info level, and
            // provideLoggingService is called again for every line.
            val loggingInterceptor = HttpLoggingInterceptor {
                SharedServicesModule.provideLoggingService(config).logI(it)
            }

            // BODY logs request and response lines, headers and bodies.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

            var okHttpClient: OkHttpClient = OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .build()

            // If the store returns null or the config has no widgetsURL, FdpInitialisationError is
            // thrown before the field is assigned, so the next call retries the whole setup.
            val baseUrl = ConfigModule.provideConfigStore(context).read()?.widgetsURL
                ?: throw FdpInitialisationError()
            val moshi = SharedDataModule.provideMoshi()
            // newBuilder().build() produces a derived Moshi that keeps the shared instance's
            // adapters.
            val moshiConverterFactory =
                MoshiConverterFactory.create(moshi.newBuilder().build())

            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(moshiConverterFactory)
                .client(okHttpClient)
                .build()

            // Assigned only as the last step, so a failure earlier in this block leaves nothing
            // cached.
            widgetsApiService = retrofit.create(WidgetApi::class.java)
        }

        return widgetsApiService
    }

}
