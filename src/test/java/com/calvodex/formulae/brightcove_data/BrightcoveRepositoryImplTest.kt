/*
 * Builds the playback repository by hand and calls it against the stub server. The repository gets
 * a service made from fixed credential values, the app's common data source and its HTTP client,
 * plus a video mapper with both DRM mappers. The cases check one video's stream link, a batch
 * lookup by ids, an empty batch, a DRM video's Widevine licence and an unknown id.
 */
package com.calvodex.formulae.brightcove_data

import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.brightcove_data.mapper.FairPlayMapper
import com.calvodex.formulae.brightcove_data.mapper.VideoMapper
import com.calvodex.formulae.brightcove_data.mapper.WideVineMapper
import com.calvodex.formulae.brightcove_data.repository.BrightcoveRepositoryImpl
import com.calvodex.formulae.brightcove_data.service.BrightcoveService
import com.calvodex.formulae.brightcove_domain.entity.BrightcoveCredential
import com.calvodex.formulae.brightcove_domain.entity.VideoUrlType
import com.calvodex.formulae.brightcove_domain.repository.BrightcoveRepository
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The playback API calls against the server stand-in (stubs/server, host edge.api.brightcove.com). */
@RunWith(RobolectricTestRunner::class)
class BrightcoveRepositoryImplTest {
    private val component = ApplicationProvider.getApplicationContext<FormEApplication>().generatedComponent() as AppComponent
    private val repository: BrightcoveRepository = BrightcoveRepositoryImpl(
        BrightcoveService(
            BrightcoveCredential("YOUR_BRIGHTCOVE_POLICY_KEY", 1L),
            component.createCommonDataSource(),
            component.httpClientProvider.get()
        ),
        VideoMapper(FairPlayMapper(), WideVineMapper())
    )

    @Test
    fun videoGivesItsHttpsHlsStream() = runBlocking {
        // The cast to Result.Success turns any failure result into a ClassCastException that fails
        // the test.
        val result = repository.fetchVideo(6300000000002, false) as Result.Success
        assertEquals(6300000000002, result.data.id)
        val url = (result.data.videoUrlType as VideoUrlType.NoDrmType).videoUrl
        // The URL is passed as the message so a mismatch shows it; it must use https and end in
        // .m3u8.
        assertTrue(url, url.startsWith("https://") && url.endsWith(".m3u8"))
    }

    @Test
    fun videosAreSearchedByIdsInOneRequest() = runBlocking {
        val result = repository.fetchVideos(listOf(6300000000002, 6300000000003), false) as Result.Success
        // Compared as sets, so the order in which the videos come back does not matter.
        assertEquals(setOf(6300000000002L, 6300000000003L), result.data.map { it.id }.toSet())
        // An empty id list must still give a success holding an empty list.
        assertEquals(Result.Success(emptyList<Any>()), repository.fetchVideos(emptyList(), false))
    }

    @Test
    fun drmVideoMapsTheWidevineLicenceAndUnknownIdFails() = runBlocking {
        val drm = (repository.fetchVideo(6300000000008, false) as Result.Success).data.videoUrlType
        assertTrue(drm.toString(), drm is VideoUrlType.DrmCodecs && drm.wideVine.licenseUrl.startsWith("https://"))
        // An id the server does not know must come back as Failure with ErrorType.Unknown rather
        // than throw.
        assertEquals(Result.Failure<Any>(ErrorType.Unknown), repository.fetchVideo(1, false))
    }
}
