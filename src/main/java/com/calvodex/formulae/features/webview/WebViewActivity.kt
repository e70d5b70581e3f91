package com.calvodex.formulae.features.webview

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.calvodex.formulae.R
import com.calvodex.formulae.common.ui.utils.ExtraProperty
import com.calvodex.formulae.common.ui.views.FormulaEToolbar

/**
 * Older screens: shows a web page inside the app, under a toolbar with the page's title and a back
 * arrow. Extras (by property name): `url` the page, "title" the toolbar text.
 */
class WebViewActivity : AppCompatActivity() {

    val url: String? by ExtraProperty()

    /** The toolbar text the callers hand in (extra "title"). */
    @get:JvmName("titleExtra")
    val title: String? by ExtraProperty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<FormulaEToolbar>(R.id.webViewToolbar).apply {
            title = intent.getStringExtra("title")
            startImage = R.drawable.arrow_back
            onStartImageClickListener = { finish() }
        }
        findViewById<WebView>(R.id.webView).apply {
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            this@WebViewActivity.url?.let { loadUrl(it) }
        }
    }
}

