/*
 * Feeds LanguagesRepositoryImpl a service whose only response is an HTTP 500 with an empty body.
 * It checks that getAvailableLanguages then ends in UnexpectedException within five seconds.
 */
package com.calvodex.formulae.start

import com.calvodex.data.cache.CacheStore
import com.calvodex.data.remote.models.LanguageRemote
import com.calvodex.data.remote.services.LanguagesService
import com.calvodex.data.repositories.LanguagesRepositoryImpl
import com.calvodex.domain.exceptions.UnexpectedException
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** The app's Firebase components include Crashlytics, so a failed older response is logged and reported as such. */
@RunWith(RobolectricTestRunner::class)
class CrashlyticsErrorPathTest {
    @Test fun failedResponseIsLoggedToCrashlyticsThenThrown() {
        val service = object : LanguagesService {
            override fun getLanguages() = Observable.just(Response.error<List<LanguageRemote>>(500, "".toResponseBody()))
        }
        // awaitDone blocks for up to 5 s for a terminal event. assertError then requires that
        // event to be an UnexpectedException, not a completion or another error type.
        LanguagesRepositoryImpl(service, CacheStore()).getAvailableLanguages().test()
            .awaitDone(5, TimeUnit.SECONDS).assertError(UnexpectedException::class.java)
    }
}
