/*
 * Host-app callback interface for the lists. It covers web view setup, asynchronous ad supply per
 * list through success or error callbacks, user activity events, and deep-link navigation back
 * into the app.
 */
package com.torsano.ui.list

import android.graphics.Bitmap
import android.webkit.WebView
import androidx.annotation.Keep
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.entities.UserActivity
import com.torsano.domain.entities.ads.ClientAd

@Keep
interface StorytellerDelegate {

    fun configureWebView(webView: WebView, url: String?, icon: Bitmap?)

    fun getAdsForList(request: StorytellerAdRequestInfo, onLoaded: (adMap: Map<String, ClientAd>) -> Unit, onError: () -> Unit)

    fun onUserActivityOccurred(eventType: UserActivity.EventType, event: UserActivity)

    fun userNavigatedToApp(deepLink: String)

}
