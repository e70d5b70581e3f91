/*
 * Runs the launch screen: it starts a performance trace and plays a logo reveal. It then reacts to
 * the view model's streams for update checks, loading state, onboarding and home navigation; each
 * one either shows UI or opens another activity and finishes. An update check ends in proceed()
 * unless a mandatory update is refused. Every translations emission retranslates the error view
 * and routes the intent extras, so extras are handled only once translations emit.
 */
package com.calvodex.formulae.features.splash

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.TaskStackBuilder
import androidx.core.view.OneShotPreDrawListener
import com.calvodex.domain.models.NewsArticle
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.common.ui.views.LoadingIndicator
import com.calvodex.formulae.common.ui.views.SimpleTryAgainErrorView
import com.calvodex.formulae.features.home.HomeActivity
import com.calvodex.formulae.features.onboarding.OnBoardingActivity
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.pacoworks.rxpaper2.RxPaperBook
import i6.UpdateState
import a8.SplashViewModel
import com.calvodex.data.logging.Logger
import io.rover.sdk.ui.containers.RoverActivity
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import com.calvodex.formulae.common.ui.utils.TranslationUtils
import javax.inject.Inject

class SplashActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModel: SplashViewModel

    @Inject
    lateinit var translationsViewModel: TranslationsViewModel

    /**
     * Started in onCreate and stopped just before leaving for onboarding or home; it keeps running
     * if neither happens.
     */
    private var startupTrace: Trace? = null

    /**
     * Passed as the first field of the NewsArticle built for a newsURL extra; empty until
     * translations arrive.
     */
    private var newsText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as FormulaEApplication).appComponent.inject(this)
        setTheme(R.style.SplashTheme)
        setContentView(R.layout.activity_splash)

        super.onCreate(savedInstanceState)

        Analytics(this).trackActivityScreen(
                this,
                Analytics.Screen.SPLASH.key
        )

        Analytics(this).trackCurrentTime()

        startupTrace = FirebasePerformance.getInstance().newTrace("splash_trace")
        startupTrace?.start()

        findViewById<SimpleTryAgainErrorView>(R.id.splashErrorView)
                .setOnTryAgain {
                    findViewById<SimpleTryAgainErrorView>(R.id.splashErrorView).reset()
                    viewModel.retry()
                }

        findViewById<ConstraintLayout>(R.id.splashRootLayout).let { logoLayout ->
            OneShotPreDrawListener.add(
                    logoLayout,
                    LogoRevealAction(
                            logoLayout,this
                    )
            )
        }

        // A launch with action crash wipes the default and the favourite Paper books. Both run
        // asynchronously and only log when done, so startup does not wait for them.
        if (intent.action == "crash") {
            RxPaperBook.with().destroy().subscribe {
               Logger.log("Destroy: default database")
            }

            RxPaperBook.with("favourite").destroy().subscribe {
                Logger.log("Destroy: favourite database")
            }
        }

        // Observers are registered after setContentView, since each one looks views up by id.
        observeUpdateState()
        observeHomeNavigation()
        observeDataState()
        observeOnBoarding()
        observeTranslations()

    }

    private fun handleIntentExtras() {
        // Extras are checked in a fixed order: roverExperience, then newsURL, then category, and
        // only the first one present is acted on. The Rover branch leaves this activity open. The
        // other two start HomeActivity through a TaskStackBuilder and finish the splash.
        if ((intent.extras?.getString("roverExperience")) != null) {
            val extra = intent.extras?.getString("roverExperience")
            startActivity(
                RoverActivity.makeIntent(
                    this,
                    extra.toString(),
                    null
                )
            )
        }
        else if (intent.extras?.getString("newsURL") != null) {
            val extra = intent.extras?.getString(("newsURL"))
            TaskStackBuilder.create(this)
                .addNextIntent(Intent(this, HomeActivity::class.java).apply {
                    action = "OPEN_NEWS"
                    putExtra("category", "NEWS")
                    // Only the first field (translated label) and the fourth (the URL, or empty if
                    // missing) carry data. The article goes under key NEWS on an intent with
                    // action OPEN_NEWS and category NEWS.
                    val news = NewsArticle(
                        newsText,
                        "",
                        "",
                        extra ?: "",
                        null,
                        null,
                        null,
                        "",
                        null,
                        null
                    )
                    putExtra("NEWS", news)
                    })
                .startActivities()

            finish()
        }
        else if (intent.extras?.getString("category") != null) {
            val category = intent.extras?.getString("category")

            TaskStackBuilder.create(this)
                    .addNextIntent(Intent(this, HomeActivity::class.java).apply {
                        putExtra("category", category)
                    })
                    .startActivities()
            finish()
        }
    }

    // Slides the splash image up into place once the root layout has its height.
    private class LogoRevealAction(
        private val view: View,
        private val activity: SplashActivity
    ) : Runnable {
        override fun run() {
            // The logo starts 15% of the root height below its place, 300 px for a 2000 px root,
            // and animates back to 0 over 300 ms; the animator starts on its own at the next
            // frame.
            activity.findViewById<ImageView>(R.id.splashLogoImage).translationY =
                    activity.findViewById<ConstraintLayout>(R.id.splashRootLayout).height * 0.15f

            activity.findViewById<ImageView>(R.id.splashLogoImage)
                    .animate()
                    .translationY(0f)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setDuration(300)
        }
    }

    private fun stopStartupTrace() {
        startupTrace?.stop()
    }

    private fun observeDataState() {
        viewModel.dataState().observe(this) {
            // Two independent checks: the spinner runs only while fetching, and the error view is
            // shown, with matching text, for the two error states. Other states leave the error
            // view as it is.
            when (it) {
                DataState.FETCHING_IN_PROGRESS -> {
                    findViewById<LoadingIndicator>(R.id.splashLoadingIndicator)
                            .startSpinning()
                }
                else -> {
                    findViewById<LoadingIndicator>(R.id.splashLoadingIndicator)
                            .stopSpinning()
                }
            }

            when (it) {
                DataState.FETCHING_ERROR -> {
                    findViewById<SimpleTryAgainErrorView>(R.id.splashErrorView)
                            .apply {
                                showUnexpectedError()
                                visibility = View.VISIBLE
                            }
                }
                DataState.CONNECTION_ERROR -> {
                    findViewById<SimpleTryAgainErrorView>(R.id.splashErrorView)
                            .apply {
                                showNetworkError()
                                visibility = View.VISIBLE
                            }
                }
                else -> {

                }
            }
        }
    }

    private fun observeOnBoarding() {
        viewModel.onBoarding().observe(this) {
            // A null onboarding value is ignored; a non-null one travels as a Serializable extra
            // under EXTRA_ON_BOARDING.
            it?.let {
                stopStartupTrace()
                val bundle = Bundle()
                bundle.putSerializable (
                        "EXTRA_ON_BOARDING",
                        it
                )
                // finish() drops the splash from the back stack; CLEAR_TOP also removes activities
                // above an existing instance of the target.
                val intent = Intent(this, OnBoardingActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .apply {
                            putExtras(bundle)
                        }
                startActivity(intent)
                finish()
            }
        }
    }

    private fun observeHomeNavigation() {
        // Unlike onboarding, any emission, null included, navigates home.
        viewModel.homeNavigation().observe(this) {
            stopStartupTrace()
            val intent = Intent(this, HomeActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }
    }

    private fun observeTranslations() {
        translationsViewModel.load()
        translationsViewModel
                .translations()
                .observe(this) {
                    // Null translations skip the retranslation but still route the intent extras,
                    // and each later emission routes them again.
                    it?.let {
                        newsText = TranslationUtils.translate("news",it)
                        findViewById<SimpleTryAgainErrorView>(R.id.splashErrorView).setErrorMessages (
                                noInternetConnection = TranslationUtils.translate("no_internet_connection",it),
                                unexpectedError = TranslationUtils.translate("unexpected_error",it),
                                tryAgain = TranslationUtils.translate("try_again",it)
                        )
                    }
                    handleIntentExtras()
                }
    }

    private fun observeUpdateState() {
        viewModel.updateState().observe(this) {
            // UpdateAvailable opens a dialog that only its buttons can close. Error is logged and
            // NoUpdate proceeds directly, and Error proceeds as well. Any other state does nothing
            // here.
            if (it is UpdateState.UpdateAvailable) {
                // The dialog is not cancelable, so only a button press moves on. Install opens the
                // store and, for an optional update, also proceeds.
                val dialogClickListener = DialogInterface.OnClickListener { _, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(it.url())
                            // Restricts the view intent to the Play Store package, so the link
                            // cannot resolve to a browser or another store.
                            intent.setPackage("com.android.vending")
                            startActivity(intent)
                            if (!it.isMandatory()) {
                                viewModel.proceed()
                            }
                        }

                        // Close app on a mandatory update finishes the splash without proceeding;
                        // Skip on an optional update proceeds as if no update existed.
                        DialogInterface.BUTTON_NEGATIVE -> {
                            if (it.isMandatory()) {
                                finish()
                            } else {
                                viewModel.proceed()
                            }
                        }
                    }
                }

                val builder = AlertDialog.Builder(this)
                if (it.isMandatory()) {
                    builder.setMessage("New mandatory update available!")
                            .setPositiveButton("Install", dialogClickListener)
                            .setNegativeButton("Close app", dialogClickListener)
                            .setCancelable(false).show()
                } else {
                    builder.setMessage("New update available!")
                            .setPositiveButton("Install", dialogClickListener)
                            .setNegativeButton("Skip", dialogClickListener)
                            .setCancelable(false).show()
                }

            } else if (it is UpdateState.Error) {
                Logger.log("Prince of version update error")
                viewModel.proceed()

            } else if (it is UpdateState.NoUpdate) {
                viewModel.proceed()
            }
        }
    }

    companion object
}
