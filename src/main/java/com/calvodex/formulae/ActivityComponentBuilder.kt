/*
 * Implements Hilt's activity-retained level by hand. An instance is built from the singleton
 * AppComponent and a SavedStateHandleHolder; it owns the retained lifecycle and hands out builders
 * for activity components and view model components. Activity injection is plain field assignment
 * from AppComponent: each inject call creates a new ServiceUrls and AnalyticsTracker for the
 * activity, over singleton stores and services. View models are resolved through Hilt's
 * InternalFactoryFactory, which receives the keys of the view model map and a fresh view model
 * component builder.
 */
package com.calvodex.formulae

import android.app.Activity
import com.calvodex.formulae.webview.WebViewActivityInjector
import com.calvodex.formulae.webview.WebViewFallBackActivity
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.LazyClassKeyMap

/**
 * The activity-retained component: it outlives configuration changes, builds one activity
 * component (ActivityCImpl) per activity instance and the view model components (ViewModelFactory)
 * of that activity.
 */
class ActivityComponentBuilder(
    val appComponent: AppComponent,
    val savedStateHandleHolder: SavedStateHandleHolder,
) : ActivityRetainedComponent,
    GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    // Cleared by Hilt when the retained component's holder view model is cleared.
    private val activityRetainedLifecycle = RetainedLifecycleImpl()

    /**
     * Returns the one lifecycle object created with this component, so every caller registers on
     * the same instance.
     */
    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = activityRetainedLifecycle

    /**
     * Each call yields a new builder. activity() must run before build(), because checkNotNull
     * throws IllegalStateException when the activity is missing.
     */
    override fun activityComponentBuilder(): dagger.hilt.android.internal.builders.ActivityComponentBuilder =
        object : dagger.hilt.android.internal.builders.ActivityComponentBuilder {
            private var activity: Activity? = null

            override fun activity(activity: Activity) = apply { this.activity = activity }

            // ActivityCImpl is an inner class, so it reads appComponent and builds view model
            // components through this retained instance.
            override fun build(): ActivityComponent = ActivityCImpl(checkNotNull(activity))
        }

    /**
     * Each call yields a new builder. build() needs both viewModelLifecycle and savedStateHandle
     * set first, or checkNotNull throws IllegalStateException.
     */
    fun viewModelComponentBuilder(): ViewModelComponentBuilder =
        object : ViewModelComponentBuilder {
            private var savedStateHandle: SavedStateHandle? = null
            private var viewModelLifecycle: ViewModelLifecycle? = null

            override fun savedStateHandle(handle: SavedStateHandle) = apply { savedStateHandle = handle }

            override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = apply { viewModelLifecycle = lifecycle }

            // The view model component receives both the singleton component and this retained
            // component, so its view models can draw on both levels.
            override fun build(): ViewModelComponent =
                ViewModelFactory.create(
                    appComponent,
                    this@ActivityComponentBuilder,
                    checkNotNull(viewModelLifecycle),
                    checkNotNull(savedStateHandle),
                )
        }

    /**
     * The activity component: injects the activities that extend a hand-written Hilt base and
     * gives them Hilt's view model factory.
     */
    inner class ActivityCImpl(val activity: Activity) :
        ActivityComponent,
        GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        SplashActivityInjector,
        WebViewActivityInjector,
        com.calvodex.formulae.video_player.VideoPlayerInjector,
        com.calvodex.formulae.main.MainActivityInjector,
        com.calvodex.formulae.main.ModalActivityInjector {

        // The main shell's fields (its feature navigator is made with the nav controller, in MainScreen).
        override fun injectMainActivity(mainActivity: com.calvodex.formulae.main.MainActivity) {
            // commonData is set first because the next line passes its value to DeepLinkParser.
            // Swapping the two lines would hand the parser the field before it holds this call's
            // ServiceUrls.
            mainActivity.commonData = appComponent.createCommonDataSource()
            mainActivity.deeplinkHandler = com.calvodex.formulae.deeplink_domain.utils.DeepLinkParser(mainActivity.commonData)
            // This is a new AnalyticsTracker over the singleton Firebase and Facebook services.
            // Its event tracker comes from a fresh FdpModule.provideFanDataPlatform call, because
            // that provider is not a singleton.
            mainActivity.analyticsProvider = appComponent.createAnalyticsTracker()
        }

        // The modal host's fields.
        override fun injectModalActivity(modalActivity: com.calvodex.formulae.main.ModalActivity) {
            // The modal host gets its own tracker and ServiceUrls, built the same way as the main
            // activity's.
            modalActivity.analyticsProvider = appComponent.createAnalyticsTracker()
            modalActivity.urlProvider = appComponent.createCommonDataSource()
        }

        /**
         * The two fields are independent, so the order of their assignment does not matter here.
         */
        override fun inject(webViewFallBackActivity: WebViewFallBackActivity) {
            webViewFallBackActivity.urlProvider = appComponent.createCommonDataSource()
            webViewFallBackActivity.analyticsProvider = appComponent.createAnalyticsTracker()
        }

        override fun injectSplashActivity(splashActivity: SplashActivity) {
            splashActivity.urlProvider = appComponent.createCommonDataSource()
            splashActivity.analyticsProvider = appComponent.createAnalyticsTracker()
        }

        // The video web-link activity's fields (part video).
        override fun inject(activity: com.calvodex.formulae.video_player.VideoPlayerDeeplinkActivity) {
            activity.analyticsProvider = appComponent.createAnalyticsTracker()
            activity.urlProvider = appComponent.createCommonDataSource()
        }

        /**
         * viewModelKeys calls getViewModelKeys below, so each factory request also builds a view
         * model component only to read its keys.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, viewModelComponentBuilder())

        // The class names the view model map holds, read from a view model component that is
        // built only for that and never asked for a view model.
        override fun getViewModelKeys(): Map<Class<*>, Boolean> =
            LazyClassKeyMap.of(
                ViewModelFactory.create(appComponent, this@ActivityComponentBuilder, RetainedLifecycleImpl(), SavedStateHandle())
                    .viewModelClassProviders()
                    .mapValues { true },
            )

        /**
         * Returns a new builder on each call; the lifecycle and the handle must be set on it
         * before build().
         */
        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = viewModelComponentBuilder()
    }
}
