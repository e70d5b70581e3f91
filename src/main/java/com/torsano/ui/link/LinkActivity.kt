/*
 * Hosts an in-app web view for a link URL passed in the intent, with a header for close, back,
 * forward and refresh, and a "more" menu for sharing or opening the page outside the app.
 * Dependencies are pulled from the global AppComponent at the top of onCreate, before
 * super.onCreate, so the view model factory exists before the lazy view model is first read. Web
 * chrome callbacks push loading progress into the view model's pageState LiveData, and back
 * presses post an exit action; observers attached between onStart and onStop react to both. Colors
 * and fonts come from a theme built by a story component chosen from the clips flag and scope id
 * extras.
 */
package com.torsano.ui.link

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.ViewModelLazy

import com.calvodex.formulae.R
import com.torsano.component.StoryComponent
import com.torsano.activity.ActivityTracker
import com.torsano.core.ScopedActivity
import com.torsano.core.applyTypefaceKeepingStyle
import com.torsano.databinding.LinkBinding
import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.torsano.navigation.ExitAction
import com.torsano.navigation.LinkViewModel
import com.torsano.navigation.LinkWebViewClient
import com.torsano.navigation.PageState
import com.torsano.navigation.SavedStateFactory

internal open class LinkActivity : ScopedActivity(R.layout.storyteller_activity_link) {

    /**
     * Assigned in onCreate; it must be set before viewModel is first touched, because the factory
     * lambda below reads it.
     */
    lateinit var viewModelFactory: LinkViewModel.LinkViewModelFactory

    /**
     * Read lazily and throws if the extras or the string are absent; onCreate finishes the
     * activity when this extra is null or empty.
     */
    private val linkUrl by lazy {
        intent.extras!!.getString("EXTRA_LINK_URL")!!
    }

    /**
     * Fetches or creates LinkViewModel in this activity's ViewModelStore; the SavedStateFactory
     * lambda runs only on first access, wrapping the injected factory together with the link URL.
     */
    private val viewModel by ViewModelLazy(
        LinkViewModel::class,
        ViewModelStoreProvider(this),
        { SavedStateFactory(viewModelFactory, linkUrl) }
    )

    internal lateinit var binding: LinkBinding
    lateinit var activityService: ActivityTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        // Throws ClassCastException if the global component is not an AppComponent.
        val appComponent = GlobalComponentProvider.getGlobalComponent() as AppComponent
        datasourceManager = appComponent.itemStoreProvider.get()
        activityService = appComponent.activityTrackerProvider.get()
        viewModelFactory = appComponent.contentProvider.get() as LinkViewModel.LinkViewModelFactory


        // Sets the slide-up enter animation before super.onCreate builds the window.
        overridePendingTransition(R.anim.storyteller_slide_up, -1)
        super.onCreate(savedInstanceState)
        binding = LinkBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        // Closing goes through onBackPressed, so it posts the exit action instead of finishing
        // directly.
        binding.storytellerLinkCloseBtn.setOnClickListener { onBackPressed() }
        // The dismiss area is shown together with the more menu; tapping it hides both.
        binding.storytellerDissmissArea.setOnClickListener { hideMenus() }
        binding.storytellerBack.setOnClickListener { binding.storytellerLinkWebView.goBack() }
        binding.storytellerForward.setOnClickListener { binding.storytellerLinkWebView.goForward() }
        binding.storytellerOpenNew.setOnClickListener {
            hideMenus()
            // The web view's url is null until something has loaded, so the original link is the
            // fallback.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(binding.storytellerLinkWebView.url ?: linkUrl)))
        }
        binding.storytellerShare.setOnClickListener {
            hideMenus()
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, binding.storytellerLinkWebView.url ?: linkUrl)
            }
            startActivity(Intent.createChooser(shareIntent, null))
        }
        binding.storytellerMore.apply {
            setOnClickListener {
                hideMenus()
                // hideMenus runs first, and then both views are set visible again, so the net
                // effect is to open the menu with its dismiss overlay.
                binding.storytellerDissmissArea.visibility = View.VISIBLE
                binding.storytellerMoreMenu.visibility = View.VISIBLE
            }
        }
        binding.storytellerRefresh.apply {
            setOnClickListener {
                binding.storytellerLinkWebView.reload()
            }
        }

        // finish() does not return early; the rest of onCreate still runs, but the platform then
        // skips onStart, so the lazy linkUrl is never read with a missing extra.
        if (intent.extras?.getString("EXTRA_LINK_URL").isNullOrEmpty()) {
            finish()
        }

        binding.storytellerLinkWebView.webChromeClient = object : WebChromeClient() {
            // Shows JavaScript alerts as a native dialog titled with the page URL; returning true
            // tells the WebView the alert is handled. OK confirms the result, cancelling cancels
            // it, and both clear alertDialog so only one is tracked.
            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                // While finishing, no dialog is built; returning true still claims the alert as
                // handled.
                if (isFinishing) { return true }
                alertDialog?.let { it.dismiss(); result?.cancel() }
                alertDialog = AlertDialog.Builder(view!!.context)
                    .setTitle(url)
                    .setPositiveButton(android.R.string.ok, object: DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            result?.confirm()
                            alertDialog = null
                        }
                    })
                    .setMessage(message)
                    .setOnCancelListener(object: DialogInterface.OnCancelListener {
                        override fun onCancel(dialog: DialogInterface?) {
                            result?.cancel()
                            alertDialog = null
                        }
                    })
                    .create()
                    .apply { show() }
                return true
            }

            // Copies the current PageState, or starts one from the view model's URL at 0, and
            // replaces only progress; e.g. with no value yet and newProgress 40 it posts
            // PageState(linkUrl, 40). postValue may merge rapid updates into the last one.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                viewModel.pageState.apply {
                    val latest = (value ?: PageState(viewModel.linkUrl, 0)).let { it.copy(progress = newProgress) }
                    postValue(latest)
                }
                // The title is refreshed from the page on every progress tick.
                binding.storytellerLinkTitle.text = view?.title
            }

            // The callback is stored so the result launcher can answer it later; returning false
            // when no params are given tells the WebView no chooser is shown.
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                this@LinkActivity.filePathCallback = filePathCallback
                val intent = fileChooserParams?.createIntent() ?: return false
                filePickerLauncher.launch(intent)
                return true
            }
        }

        // JavaScript, DOM storage, database, file and content access are enabled for the loaded
        // page.
        binding.storytellerLinkWebView.apply {
            settings.javaScriptEnabled = true
            settings.allowContentAccess = true
            settings.allowFileAccess = true
            settings.databaseEnabled = true
            settings.domStorageEnabled = true
            settings.useWideViewPort = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            webViewClient = LinkWebViewClient(activity = this@LinkActivity)
        }

        // Runs last, after the binding is inflated and attached.
        applyTheme()
    }

    override fun onStart() {
        super.onStart()
        // Observers are attached only while started and removed in onStop; on re-attach LiveData
        // delivers the latest value again.
        viewModel.pageState.observe(this, progressObserver)
        viewModel.action.observe(this, pageObserver)
    }

    override fun onStop() {
        super.onStop()
        viewModel.pageState.removeObserver(progressObserver)
        viewModel.action.removeObserver(pageObserver)
    }

    /**
     * Must be registered as a field initializer, before the activity starts. parseResult yields
     * the chosen URIs, or null when cancelled, and the callback is cleared so each request is
     * answered once.
     */
    private val filePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), { result ->
        filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data))
        filePathCallback = null
    })

    /**
     * Lazy single instances, so removeObserver in onStop matches the observer added in onStart.
     */
    private val progressObserver by lazy { LinkProgressObserver(this) }
    private val pageObserver     by lazy { LinkFinishObserver(this) }
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var alertDialog: AlertDialog? = null

    private fun hideMenus() {
        binding.storytellerDissmissArea.visibility = View.GONE
        binding.storytellerMoreMenu.visibility = View.GONE
    }

    /**
     * Tints each arrow primary when that direction is possible and secondary otherwise; on the
     * first page of history, back gets the secondary tint.
     */
    fun updateNavButtons() {
        getCurrentColors().apply {
            val canBack = binding.storytellerLinkWebView.canGoBack()
            val canForward = binding.storytellerLinkWebView.canGoForward()
            ImageViewCompat.setImageTintList(binding.storytellerForward, if (canForward) primaryTint else secondaryTint)
            ImageViewCompat.setImageTintList(binding.storytellerBack, if (canBack) primaryTint else secondaryTint)
        }
    }

    // region ---------------------- Theming ----------------------

    private val scopeId by lazy {
        // Throws if the scope id extra is missing.
        intent.extras!!.getString("EXTRA_DATA_SOURCE_SCOPE_ID")!!
    }

    private val isClips by lazy {
        // getBoolean returns false when the extra is absent, which selects the story path.
        intent.extras!!.getBoolean("EXTRA_IS_CLIPS")
    }

    // Clips and stories are served by different data source managers
    private val storyComponent: StoryComponent by lazy {
        if (isClips) {
            (GlobalComponentProvider.getGlobalComponent() as AppComponent).clipDataSourceManagerProvider.get()
                .findOrCreate(scopeId, logger)
        } else {
            datasourceManager.findOrCreate(scopeId, logger)
        }
    }

    /**
     * build is called again on every getCurrentColors call, so colors follow the theme as built at
     * that moment.
     */
    private val themeProvider by lazy { storyComponent.listViewBuilder() }

    private val uiService by lazy { storyComponent.listViewBuilder() }

    /**
     * Light or dark resource colors are chosen by theme.isDark; only the progress color comes from
     * the theme itself, in both cases.
     */
    fun getCurrentColors(): ColorPack {
        val theme = themeProvider.build(this)
        val progressColor = theme.colors.primary
        return when (theme.isDark) {
            false -> ColorPack(
                ContextCompat.getColor(this, R.color.storyteller_link_primary_color),
                ContextCompat.getColor(this, R.color.storyteller_link_secondary_color),
                ContextCompat.getColor(this, R.color.storyteller_link_surface_color),
                progressColor,
                ContextCompat.getColor(this, R.color.storyteller_link_progress_background)
            )
            true -> ColorPack(
                ContextCompat.getColor(this, R.color.storyteller_link_primary_color_dark),
                ContextCompat.getColor(this, R.color.storyteller_link_secondary_color_dark),
                ContextCompat.getColor(this, R.color.storyteller_link_surface_color_dark),
                progressColor,
                ContextCompat.getColor(this, R.color.storyteller_link_progress_background_dark)
            )
        }
    }

    private fun applyTheme() {
        // Built here for the font; getCurrentColors builds the theme once more.
        val item = themeProvider.build(this@LinkActivity)
        val colors = getCurrentColors()
        binding.apply {
            storytellerLinkTitle.setTextColor(colors.primary)
            storytellerLinkSubTitle.setTextColor(colors.secondary)
            storytellerShare.setTextColor(colors.primary)
            storytellerOpenNew.setTextColor(colors.primary)
            storytellerHeaderBackground.setBackgroundColor(colors.background)
            storytellerMoreMenu.setBackgroundColor(colors.background)
            storytellerLinkTitle.applyTypefaceKeepingStyle(item.font)
            storytellerLinkSubTitle.applyTypefaceKeepingStyle(item.font)
            ImageViewCompat.setImageTintList(storytellerLinkCloseBtn, colors.secondaryTint)
            ImageViewCompat.setImageTintList(storytellerBack, colors.primaryTint)
            ImageViewCompat.setImageTintList(storytellerForward, colors.primaryTint)
            ImageViewCompat.setImageTintList(storytellerRefresh, colors.primaryTint)
            ImageViewCompat.setImageTintList(storytellerMore, colors.primaryTint)
        }
    }

    // endregion
    // region ---------------------- Back Nav ----------------------

    override fun onBackPressed() {
        // super is not called, so the activity does not finish here; closing depends on the page
        // observer reacting to EXIT.
        viewModel.action.apply {
            postValue(ExitAction.EXIT)
        }
    }

    override fun onDestroy() {
        // Dismissing here keeps a showing alert from outliving the activity's window.
        alertDialog?.dismiss()
        super.onDestroy()
    }

    // endregion

    companion object {
        /**
         * The tint lists are derived once at construction from primary and secondary.
         */
        data class ColorPack(
            val primary: Int,
            val secondary: Int,
            val background: Int,
            val progress: Int,
            val progressBackground: Int
        ) {
            val primaryTint: ColorStateList = ColorStateList.valueOf(primary)
            val secondaryTint: ColorStateList = ColorStateList.valueOf(secondary)
        }
    }
}
