package com.torsano

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.edit
import com.torsano.activity.ActivityTracker
import com.torsano.attributes.SharedPrefsUserAttributes
import com.torsano.core.CLIP_LINK_REGEX
import com.torsano.core.OPEN_STORY_REGEX
import com.torsano.core.collectViews
import com.torsano.core.parseUri
import com.torsano.datasource.ItemStore
import com.torsano.datasource.ScopeHandle
import com.torsano.datasource.StorytellerGlobalDataSource
import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.torsano.domain.entities.Environment
import com.torsano.domain.entities.Error
import com.torsano.domain.entities.UserInput
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.domain.entities.theme.builders.UiThemeBuilder
import com.torsano.domain.usecases.attributes.UserAttributes
import com.torsano.factories.AppServices
import com.torsano.factories.SaveUserActivityStatusUseCase
import com.torsano.logging.Logger
import com.torsano.preferences.SessionController
import com.torsano.settings.SettingsRepository
import com.torsano.sharedstate.OverlayState
import com.torsano.ui.list.StorytellerClipsView
import com.torsano.ui.list.StorytellerDelegate
import com.torsano.ui.list.StorytellerStoriesView
import com.torsano.ui.list.clips.ClipViewState
import com.torsano.ui.list.clips.OpenClipJob
import com.torsano.ui.list.clips.ClipDataSourceManager
import com.torsano.ui.pager.ClipPagerActivity
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Entry point for the SDK
 */
@Keep
class Storyteller {
    @Keep
    companion object {
        val version: String
            get() = "9.0.1"
        var isInitialized = false
            private set
        var isPlayerVisible = false
            internal set
        val isEventTrackingEnabled
            get() = eventTrackingState.get()
        internal val globalScopeHandle = ScopeHandle("Storyteller object")

        /**
         * Tracking starts enabled. The atomic flag lets enable and disable calls from any thread
         * be seen by later reads.
         */
        private val eventTrackingState = AtomicBoolean(true)
        /**
         * Built when the companion is first touched, so GlobalComponentProvider must already
         * return an AppComponent at that point.
         */
        val user: UserAttributes = SharedPrefsUserAttributes(getUserAttributesSharedPrefs())

        var customInstanceHost: String? = null
            set(value) {
                field = value
                // The value is also pushed into the interceptor, null included.
                getApiKeyInterceptor().hostOverride = value
            }

        var enableLogging: Boolean = false
            set(value) {
                field = value
                getLoggingService().enabled = value
            }

        val currentUser: UserInput?
            get() = getPrefsService().getUserInput() ?: getPrefsService().getPendingUserInput()

        var currentEnvironment: Environment
            get() = getPrefsService().getPendingEnvironment() ?: getPrefsService().getEnvironment()
            internal set(value) = getPrefsService().setEnvironment(value)

        var currentApiKey: String
            get() = getPrefsService().getSessionToken()
            internal set(value) = getPrefsService().setUserId(value)

        /**
         * Re-syncs the scroll position of every StorytellerClipsView and
         * StorytellerStoriesView in the activity's view hierarchy
         */
        fun activityReentered(activity: Activity) {
            val clipsViews = LinkedHashSet<View>()
            // Each pass walks the whole decor view of this activity's window. Clips views are
            // synced before stories views.
            collectViews(clipsViews, activity.window.decorView)
            clipsViews.filterIsInstance<StorytellerClipsView>().toSet()
                .forEach {
                    it.syncScrollPosition()
                }

            val storiesViews = LinkedHashSet<View>()
            collectViews(storiesViews, activity.window.decorView)
            storiesViews.filterIsInstance<StorytellerStoriesView>().toSet()
                .forEach {
                    it.syncScrollPosition()
                }
        }

        /**
         * Disable the event tracking functionality globally
         */
        fun disableEventTracking() {
            eventTrackingState.set(false)
        }

        /**
         * Force dismisses the Storyteller player if visible
         *
         * @param animated whether to animate the dismissal of the player
         */
        fun dismissPlayer(animated: Boolean = true, reason: String? = null) {
            // Emitted from a coroutine, so this returns before the player reacts. emit may suspend
            // until collectors take the state.
            getStorytellerScope().launch {
                getSharedStateHolder().stateFlow.emit(
                    OverlayState.DismissScreen(animated, reason)
                )
            }
        }

        /**
         * Enable the event tracking functionality globally
         */
        fun enableEventTracking() {
            eventTrackingState.set(true)
        }

        /** The settings as the data source scope [scopeId] sees them (the settings repository's). */
        internal fun getSettings(scopeId: String) =
            (GlobalComponentProvider.getGlobalComponent() as AppComponent).itemStoreProvider.get().fetch(scopeId).getSettings()

        internal fun globalUiThemeOrDefault(ctx: Context): UiTheme {
            // When no global theme is set, a new theme named "default" is built on every call;
            // nothing is cached.
            return theme ?: UiThemeBuilder().apply { name = "default" }.createTheme(ctx, 3)
        }

        /**
         * Initializes the Storyteller object to start loading content for a given user
         * @param onSuccess Action triggered of successful execution
         * @param onFailure Action triggered if the initialization is not successful
         */
        fun initialize(
            apiKey: String,
            userDetails: UserInput? = null,
            onSuccess: () -> Unit = {},
            onFailure: (Error) -> Unit = {}
        ) {
            setUser(userDetails)
            // Runs after setUser, so none of that method's clearing calls come after the new key
            // is stored.
            getApiKeyInterceptor().apiKey = null
            getPrefsService().setUserId(apiKey)
            loadSettings({ settingsLoaded(onSuccess) }, { ex -> settingsNotLoaded(onFailure, ex) })
        }

        /**
         * Checks if the given deep link is a valid Storyteller deep link
         */
        fun isStorytellerDeepLink(deepLink: String): Boolean {
            // matches requires the whole string to fit a pattern, not just a substring.
            return deepLink.matches(OPEN_STORY_REGEX) ||
                deepLink.matches(CLIP_LINK_REGEX)
        }

        /**
         * Load settings from local persistence
         */
        internal fun loadLocalSettings(onSuccess: () -> Unit, onFailure: (Error) -> Unit) {
            settingsService.syncSettings(onSuccess, onFailure)
        }

        /**
         * Open a clip collection
         * @param activity Current Activity
         * @param collectionId Id of the collection to load
         * @param clipId Optional clip id from within the collection to load
         * @param clipDrawable Optional drawable handed to the clips controller
         * @param onError Error callback. Default is an empty lambda.
         */
        fun openCollection(
            activity: Activity,
            collectionId: String,
            clipId: String? = null,
            clipDrawable: Drawable? = null,
            onError: (Error) -> Unit = {}
        ) {
            // Ids are cut to 8 characters for the scope name. With no clip id the name reads like
            // "openCollection abcdefgh clip null".
            val openCollectionScHandle = ScopeHandle(
                name = "openCollection ${collectionId.take(8)} clip ${clipId?.take(8)}"
            )
            val controller = getStorytellerClipsControllerManager()
                .createController(collectionId, openCollectionScHandle)

            val actionFlowJob = controller.actions
                .onEach {
                    handleOpenCollectionSideEffects(it, activity, onError)
                }
                .onCompletion {
                    getStorytellerDatasourceManager().hasItem(openCollectionScHandle)
                }
                .launchIn(getStorytellerScope())

            setOpenCollectionJob(actionFlowJob)

            controller.selectedClipId.value = clipId

            controller.coroutineScope.launch {
                OpenClipJob(controller, clipId)()
            }
        }

        /**
         * Open a valid Storyteller deep link.
         *
         * @param activity The Activity in which to execute the deep link action.
         * @param storytellerDeepLink The Storyteller deep link to execute.
         * @param onError Optional action to trigger on failure.
         */
        fun openDeepLink(
            activity: Activity,
            storytellerDeepLink: String,
            onError: (Error) -> Unit = {}
        ) {
            if (isStorytellerDeepLink(storytellerDeepLink)) {
                if (storytellerDeepLink.matches(CLIP_LINK_REGEX)) {
                    val uri = storytellerDeepLink.parseUri()
                    // Https links carry one more leading path segment than the other form, so the
                    // clip id is read one index later: 2 instead of 1.
                    val pathSegmentStart = if (uri?.scheme == "https") 2 else 1
                    val collectionId = uri!!.getQueryParameter("collectionId")
                    val clipId = uri.pathSegments.getOrNull(pathSegmentStart)
                    // A missing or blank collectionId rejects the link through onError before
                    // anything opens. A blank clip id is turned into null below, so the collection
                    // opens without a preselected clip.
                    if (collectionId.isNullOrBlank()) {
                        onError(Error.InvalidDeepLinkError(storytellerDeepLink))
                        return
                    }
                    openCollection(
                        activity,
                        collectionId,
                        clipId?.takeIf { it.isNotBlank() },
                        onError = onError
                    )
                } else {
                    val uri = storytellerDeepLink.parseUri()
                    // Same shift as for clip links: the story id sits at index 1 for https and 0
                    // otherwise, and the page id follows it.
                    val segmentStart = if (uri?.scheme == "https") 1 else 0
                    val storyId = uri!!.pathSegments.getOrNull(segmentStart)
                    val pageId = uri.pathSegments.getOrNull(segmentStart + 1)
                    // A page id takes precedence, so the story is opened only when the link has no
                    // segment after the story id.
                    if (pageId != null) {
                        singleStoryDataSource.openPage(activity, pageId, onError)
                    } else {
                        singleStoryDataSource.openStory(activity, storyId, onError)
                    }
                }
            } else {
                onError(Error.InvalidDeepLinkError(storytellerDeepLink))
            }
        }

        /**
         * Open a single story page by id
         * @param activity Current Activity
         * @param pageId Id of the story page to load
         * @param onError Error callback. Default is an empty lambda.
         */
        fun openPage(activity: Activity, pageId: String? = null, onError: (Error) -> Unit = {}) {
            singleStoryDataSource.openPage(activity, pageId, onError)
        }

        /**
         * Open a single story by id
         * @param activity Current Activity
         * @param storyName the story to load
         * @param onError Error callback. Default is an empty lambda.
         */
        fun openStory(activity: Activity, storyName: String? = null, onError: (Error) -> Unit = {}) {
            singleStoryDataSource.openStory(activity, storyName, onError)
        }
        ///////////////////////////////////////////////////////////////////////////
        // private / Internal
        ///////////////////////////////////////////////////////////////////////////

        var storytellerDelegate: StorytellerDelegate? = null

        private val settingsService: SettingsRepository
            get() = (GlobalComponentProvider.getGlobalComponent() as AppComponent).settingsRepositoryProvider.get()
        private val singleStoryDataSource: StorytellerGlobalDataSource
            get() = (GlobalComponentProvider.getGlobalComponent() as AppComponent).globalDataSourceProvider
                .get()

        var theme: UiTheme? = null

        private var openCollectionJob: Job? = null

        private fun getApiKeyInterceptor() = (
            GlobalComponentProvider.getGlobalComponent() as AppComponent
        ).requestHeaderInterceptorProvider.get()

        private fun getClearStatusStoresUseCase() = (
            GlobalComponentProvider.getGlobalComponent() as AppComponent
        ).let {
            AppServices(
                it.sessionControllerProvider.get(),
                it.storyRepositoryProvider.get(),
                it.storyEventListenerProvider.get(),
                it.clearableProvider.get(),
                it.storyEventCallbackProvider.get()
            )
        }

        private fun getDefaultUserDetails(): UserInput {
            return getPrefsService().getPendingUserInput() ?: UserInput(
                externalId = "default-${UUID.randomUUID()}"
            ).also { getPrefsService().setUserInput(it) }
        }

        private fun getInteractionService(): ActivityTracker =
            (GlobalComponentProvider.getGlobalComponent() as AppComponent).activityTrackerProvider.get()

        private fun getLoggingService(): Logger =
            (GlobalComponentProvider.getGlobalComponent() as AppComponent).getSettings()

        private fun getPrefsService(): SessionController =
            (GlobalComponentProvider.getGlobalComponent() as AppComponent).sessionControllerProvider.get()

        private fun getSaveUserActivityStatusUseCase() = (
            GlobalComponentProvider.getGlobalComponent() as AppComponent
        ).let {
            SaveUserActivityStatusUseCase(
                it.userActivityDtoRepoProvider.get(),
                it.storyRepositoryProvider.get(),
                it.settingsProvider.get(),
                it.storyEventCallbackProvider.get()
            )
        }

        private fun getSharedStateHolder() = (GlobalComponentProvider.getGlobalComponent() as AppComponent)
            .sharedStateHolderProvider
            .get()

        private fun getStorytellerClipsControllerManager(): ClipDataSourceManager {
            return (GlobalComponentProvider.getGlobalComponent() as AppComponent).clipDataSourceManagerProvider.get()
        }

        private fun getStorytellerDatasourceManager(): ItemStore {
            return (GlobalComponentProvider.getGlobalComponent() as AppComponent).getPreferences()
        }

        private fun getStorytellerScope(): CoroutineScope =
            (GlobalComponentProvider.getGlobalComponent() as AppComponent).appScopeProvider.get()

        private fun getUserAttributesSharedPrefs() = (
            GlobalComponentProvider.getGlobalComponent() as AppComponent
        ).attributesPrefsProvider.get()

        /**
         * Handles the side effects emitted by the clips controller while a collection is opened.
         */
        private suspend fun handleOpenCollectionSideEffects(
            clipSideEffect: ClipViewState,
            activity: Activity,
            onError: (Error) -> Unit
        ) {
            when (clipSideEffect) {
                is ClipViewState.ClipLoadState.ClipSucceeded ->
                    ClipPagerActivity.open(
                        activity,
                        clipSideEffect.collection,
                        clipSideEffect.clip.id,
                        false,
                        null,
                        null
                    )
                is ClipViewState.ClipLoadState.ClipFailed ->
                    withContext(Dispatchers.Main.immediate) {
                        onError(Error.CollectionDoesNotHaveClipWithIdError(clipSideEffect.error))
                    }
                else -> Unit
            }
        }

        /**
         * Loads the initial settings to initialize the SDK
         */
        private fun loadSettings(onSuccess: () -> Unit, onFailure: (Error) -> Unit) {
            getStorytellerScope()
                .launch {
                    settingsService.fetchSettings(onSuccess, onFailure)
                }
        }

        /**
         * Saves previously deferred user activities for the current user
         */
        private fun saveRemoteUserActivityStore() {
            getStorytellerScope()
                .launch {
                    val useCase = getSaveUserActivityStatusUseCase()
                    useCase.invoke(getPrefsService().getUserId())
                }
        }

        /**
         * Cancels the previous job before storing the new one
         *
         * @param value the [Job] to set
         */
        private fun setOpenCollectionJob(value: Job) {
            // Only one openCollection action flow is collected at a time. Opening another
            // collection cancels the previous collection, so its side effects stop starting
            // activities for the earlier call.
            openCollectionJob?.cancel()
            openCollectionJob = value
        }

        /**
         * Set the user property of the SDK
         * @param userDetails Information about the current user
         */
        private fun setUser(userDetails: UserInput?) {

            // With no details given, a pending user from an earlier call is reused. Otherwise a
            // random "default-<uuid>" id is created and stored, so repeated anonymous
            // initializations keep one identity.
            val input = userDetails ?: getDefaultUserDetails()
            val existingUser = getPrefsService().getUserInput()

            // Only a change of externalId wipes the session, user attributes and deferred stores.
            // Initializing again with the same user keeps them. On a first run there is no stored
            // user, so null differs from any id and everything is cleared.
            if (existingUser?.externalId != input.externalId) {
                getPrefsService().logout()
                getUserAttributesSharedPrefs()
                    .prefs()
                    .edit {
                        this.clear()
                    }
                getInteractionService().startSession()
                getInteractionService().flush()
                getPrefsService().setReady(false)
                val clearStatusStoresUseCase = getClearStatusStoresUseCase()
                clearStatusStoresUseCase.preferenceService.reset()
                clearStatusStoresUseCase.statusRepo.clearAll()
                clearStatusStoresUseCase.inMemoryVotesService.dismiss()
                clearStatusStoresUseCase.inMemoryClipShareService.clear()
                clearStatusStoresUseCase.inMemoryClipLikeService.dismissAll()
            }
            // Written on every call, even when the user did not change. currentUser prefers the
            // confirmed user input over this pending value.
            getPrefsService().setPendingUserInput(input)
        }

        /**
         * When the settings have loaded successfully
         *
         * Save any deferred user activities and return to the consuming application
         */
        private fun settingsLoaded(onSuccess: () -> Unit) {
            // Set before saving deferred activities and before calling back, so onSuccess already
            // sees the SDK as initialized.
            isInitialized = true
            // Launched asynchronously, so saving deferred activities may still be running when
            // onSuccess returns.
            saveRemoteUserActivityStore()
            onSuccess()
        }

        /**
         * When the settings failed to load
         *
         * Return the error to the consuming application
         */
        private fun settingsNotLoaded(onFailure: (Error) -> Unit, ex: Error) {
            // A failed initialize marks the SDK uninitialized even if an earlier call had
            // succeeded.
            isInitialized = false
            onFailure(ex)
        }
    }
}
