package com.calvodex.formulae.latest

import android.content.Context
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.cms_data.mapper.ArticleMapper
import com.calvodex.formulae.cms_data.mapper.BioMapper
import com.calvodex.formulae.cms_data.mapper.ContentResponseMapper
import com.calvodex.formulae.cms_data.mapper.ContentTypeMapper
import com.calvodex.formulae.cms_data.mapper.HtmlTextMapper
import com.calvodex.formulae.cms_data.mapper.JsonObjectConverter
import com.calvodex.formulae.cms_data.mapper.PageInfoMapper
import com.calvodex.formulae.cms_data.mapper.PhotoMapper
import com.calvodex.formulae.cms_data.mapper.PhotoSizeMapper
import com.calvodex.formulae.cms_data.mapper.PlaylistContentMapper
import com.calvodex.formulae.cms_data.mapper.PromoContentMapper
import com.calvodex.formulae.cms_data.mapper.PromoLinkMapper
import com.calvodex.formulae.cms_data.mapper.ReferenceMapper
import com.calvodex.formulae.cms_data.mapper.RelatedMapper
import com.calvodex.formulae.cms_data.mapper.TagMapper
import com.calvodex.formulae.cms_data.mapper.VideoContentMapper
import com.calvodex.formulae.cms_data.repository.PlaylistRepositoryImpl
import com.calvodex.formulae.cms_data.service.CmsService
import com.calvodex.formulae.cms_domain.usecase.GetNamUseCase
import com.calvodex.formulae.cms_domain.usecase.PlaylistUseCase
import com.calvodex.formulae.common_data.provider.DataProviderImpl
import com.calvodex.formulae.common_data.HttpClientProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_data.mapper.DateTimeMapper
import com.calvodex.formulae.common_data.repository.EnvironmentRepository
import com.calvodex.formulae.common_data.repository.TemporaryProdUrlRepository
import com.calvodex.formulae.common_domain.usecase.EnvironmentUseCase
import com.calvodex.formulae.common_domain.usecase.SafeCallUseCase
import com.calvodex.formulae.latest.screens.LatestEvent
import com.calvodex.formulae.latest.screens.LatestScreenEvent
import com.calvodex.formulae.latest.screens.LatestViewModel
import com.calvodex.formulae.nam.base.NamWidgetController
import com.calvodex.formulae.nam.base.WidgetHolder
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam.widgets.LatestNewsWidget
import com.calvodex.formulae.nam_domain.usecase.GetArticleWidgetListUseCase
import com.calvodex.formulae.sso_data.SsoModule
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.sso_domain.usecase.RefreshSessionUseCase
import com.pl.library.cms.nam.data.di.NamModule
import com.pl.library.cms.nam.data.di.NamConfiguration
import com.russhwolf.settings.SharedPreferencesSettings
import javax.inject.Provider
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home feed's view model over the CMS screen "latest" of the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LatestViewModelTest {
    @Test fun showsTheCmsWidgetsAndOpensAnArticle() {
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        val component = app.generatedComponent() as AppComponent
        val settings = SharedPreferencesSettings(app.getSharedPreferences("latest", Context.MODE_PRIVATE))
        val environment = EnvironmentRepository(settings)
        val urls = ServiceUrls(environment, TemporaryProdUrlRepository(settings))
        val cms = CmsService(urls, HttpClientProvider())
        val typeM = ContentTypeMapper(); val tagM = TagMapper(); val relM = RelatedMapper(); val refM = ReferenceMapper()
        val sizeM = PhotoSizeMapper(); val dateM = DateTimeMapper()
        val articleM = ArticleMapper(typeM, sizeM, JsonObjectConverter, refM, relM, tagM, urls, dateM)
        val playlistM = PlaylistContentMapper(typeM, tagM, relM, refM, sizeM, articleM,
            BioMapper(typeM, tagM, relM, sizeM, refM, HtmlTextMapper(), JsonObjectConverter, dateM),
            VideoContentMapper(typeM, sizeM, JsonObjectConverter, refM, relM, tagM, urls, dateM),
            PhotoMapper(typeM, tagM, relM, sizeM, refM, JsonObjectConverter, dateM),
            PromoContentMapper(typeM, tagM, relM, sizeM, refM, PromoLinkMapper(), JsonObjectConverter, dateM), JsonObjectConverter, dateM)
        val playlists = PlaylistUseCase(PlaylistRepositoryImpl(cms, playlistM, ContentResponseMapper(PageInfoMapper(), playlistM)))
        val nam = NamModule().let { it.provideRepository(NamConfiguration("https://graphql.racing.dev.platform.example/graphql", cacheEnabled = false), app, it.moshi()) }
        val auth = SsoModule.provideAuthRepository(app, environment)
        val widgets: Map<String, Provider<NamWidgetController<*, *>>> = mapOf(
            "news_list_with_hero" to Provider { WidgetHolder<Any>(LatestNewsWidget(GetArticleWidgetListUseCase(playlists))) },
        )
        val viewModel = LatestViewModel(
            IsLoggedInUseCase(auth), RefreshSessionUseCase(auth),
            GetNamUseCase(nam, EnvironmentUseCase(environment), SafeCallUseCase(DataProviderImpl())),
            component.commonDataDProvider.get(), widgets, urls, component.commonUtilsKProvider.get(),
        )
        val effects = mutableListOf<LatestScreenEvent>()
        viewModel.viewModelScope.launch { viewModel.effects.collect { effects += it } }
        viewModel.setAction(LatestEvent.Initialize(app))
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.state.widgetDataList.any { it.data is WidgetLoadState.Data<*> }) return@repeat
            Thread.sleep(50)
        }
        // only widgets with a provider are kept: the stand-in's "news_list_with_hero", loaded from its playlist
        assertEquals(listOf("news_list_with_hero"), viewModel.state.widgetDataList.map { it.coreData.identifier })
        assertTrue(viewModel.state.widgetDataList.single().data is WidgetLoadState.Data<*>)
        assertEquals(null, viewModel.state.error)

        Thread.sleep(350) // scoped actions within 300 ms of creation are dropped as double taps
        viewModel.setAction(LatestEvent.ArticleClick("Preview", "https://web.example/en/news/1?a=1", "news", false))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(LatestScreenEvent.ArticleClicked("Preview", "https://web.example/en/news/1?a=1&webview=true", "news")), effects)
    }
}
