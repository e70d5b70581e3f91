package com.calvodex.formulae.article_common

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
import com.calvodex.formulae.cms_data.repository.ArticleRepositoryImpl
import com.calvodex.formulae.cms_data.repository.PlaylistRepositoryImpl
import com.calvodex.formulae.cms_data.service.CmsService
import com.calvodex.formulae.cms_domain.usecase.ArticleUseCase
import com.calvodex.formulae.cms_domain.usecase.PlaylistUseCase
import com.calvodex.formulae.common_data.HttpClientProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_data.mapper.DateTimeMapper
import com.calvodex.formulae.common_data.repository.EnvironmentRepository
import com.calvodex.formulae.common_data.repository.TemporaryProdUrlRepository
import com.calvodex.formulae.nam_domain.usecase.GetArticleWidgetListUseCase
import com.russhwolf.settings.SharedPreferencesSettings
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.article_common.component.screens.AllArticlesViewModel
import com.calvodex.formulae.article_common.component.screens.ArticlesAction
import com.calvodex.formulae.article_common.component.screens.ArticlesEvent
import com.calvodex.formulae.sso_data.SsoModule
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The all-news list view model over the content API as the composition root builds it, with the server stand-in up. */
@RunWith(RobolectricTestRunner::class)
class AllArticlesViewModelTest {
    @Test fun playlistLoadsAndAGatedArticleWaitsForSignIn() {
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        val component = app.generatedComponent() as AppComponent
        val settings = SharedPreferencesSettings(app.getSharedPreferences("news", Context.MODE_PRIVATE))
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
        val viewModel = AllArticlesViewModel(
            ArticleUseCase(ArticleRepositoryImpl(cms, articleM, ContentResponseMapper(PageInfoMapper(), articleM))),
            GetArticleWidgetListUseCase(PlaylistUseCase(PlaylistRepositoryImpl(cms, playlistM, ContentResponseMapper(PageInfoMapper(), playlistM)))),
            IsLoggedInUseCase(SsoModule.provideAuthRepository(app, environment)),
            component.commonDataDProvider.get(),
            SavedStateHandle(mapOf("article_id" to "9001", "article_title" to "Latest news")),
        )
        val effects = mutableListOf<ArticlesAction>()
        viewModel.viewModelScope.launch { viewModel.effects.collect { effects += it } }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!viewModel.state.isLoading) return@repeat
            Thread.sleep(50)
        }
        assertFalse(viewModel.state.isLoading)
        assertEquals("Latest news", viewModel.state.title)
        assertTrue(viewModel.state.toString(), viewModel.state.articleEntityList.isNotEmpty())

        Thread.sleep(350) // scoped events within 300 ms of creation are dropped as double taps
        viewModel.setAction(ArticlesEvent.ArticleClick("Gated", "https://example/gated", "news", isGatedContent = true))
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.setAction(ArticlesEvent.RefreshEvent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf(ArticlesAction.OnRefreshRequested, ArticlesAction.OnArticleClicked("Gated", "https://example/gated", "news")),
            effects,
        )
    }
}
