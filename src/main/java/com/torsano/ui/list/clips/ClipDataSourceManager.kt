/*
 * Builds and hands out one StorytellerClipsController for each store item. createController uses
 * the wrapped ItemStore to find or create the item for a collection and scope. It then has that
 * item's ControllerFactory build the controller and reads the controller back. The manager
 * forwards every other ItemStore call to the same wrapped store. ControllerFactory holds every
 * dependency the controller needs and uses a one-shot flag, so an item keeps the controller from
 * its first create call.
 */
package com.torsano.ui.list.clips

import com.torsano.analytics.ClipTracker
import com.torsano.clips3.GetClipByIdUseCase
import com.torsano.clips3.GetClipFeedUseCase
import com.torsano.clips3.GetSelectedClipUseCase
import com.torsano.clips3.OpenClipByIdUseCase
import com.torsano.clips3.RefreshClipFeedUseCase
import com.torsano.clips3.SelectClipUseCase
import com.torsano.clips3.SetCollectionUseCase
import com.torsano.datasource.ItemStore
import com.torsano.datasource.ScopeHandle
import com.torsano.playback.MediaSourceProvider
import com.torsano.factory2.ListViewParams
import com.torsano.ui.list.delegate.ClipDelegateController
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

internal class ClipDataSourceManager(
    private val dataSourceManager: ItemStore,
) : ItemStore by dataSourceManager {

    fun createController(
        collection: String,
        scopeHandle: ScopeHandle
    ): StorytellerClipsController {

        // findOrCreate decides whether repeated calls with the same collection and scope give back
        // the same item, and so the same factory and controller.
        val item = dataSourceManager.findOrCreate(collection, scopeHandle)
        val controllerFactory = item.controllerFactory()
        // The theme comes from the item, not from the caller. If this item's factory has already
        // built its controller, this collection and theme are ignored.
        controllerFactory.create(collection, item.listViewParams())
        // This read works because create has just run on this factory. Reading _controller before
        // any create call throws UninitializedPropertyAccessException.
        return controllerFactory._controller
    }


    class ControllerFactory(
        private val videoPreloadService: MediaSourceProvider,
        private val clipPagerAnalyticsTracker: ClipTracker,
        private val refreshClipFeedUseCase: RefreshClipFeedUseCase,
        private val selectClipUseCase: SelectClipUseCase,
        private val openClipByIdUseCase: OpenClipByIdUseCase,
        private val clipDelegateController: ClipDelegateController,
        private val coroutineScope: CoroutineScope,
        private val setCollectionUseCase: SetCollectionUseCase,
        private val getSelectedClipUseCase: GetSelectedClipUseCase,
        private val getClipFeedUseCase: GetClipFeedUseCase,
        private val getClipByIdUseCase: GetClipByIdUseCase,
        themeHolder: ListViewParams
    ) {

        /**
         * Flips from false to true once, in the first create call, and nothing here resets it.
         */
        private val started: AtomicBoolean = AtomicBoolean(false)
        lateinit var _controller: StorytellerClipsController
            private set

        // The controller is built only on the first call
        @Synchronized
        fun create(
            collection: String,
            themeHolder: ListViewParams
        ) {

            if (started.compareAndSet(false, true)) {
                _controller = StorytellerClipsController(
                    videoPreloadService = videoPreloadService,
                    clipDelegateController = clipDelegateController,
                    clipPagerAnalyticsTracker = clipPagerAnalyticsTracker,
                    refreshClipFeedUseCase = refreshClipFeedUseCase,
                    selectClipUseCase = selectClipUseCase,
                    openClipByIdUseCase = openClipByIdUseCase,
                    getClipByIdUseCase = getClipByIdUseCase,
                    coroutineScope = coroutineScope,
                    collection = collection,
                    themeHolder = themeHolder,
                    getClipFeedUseCase = getClipFeedUseCase,
                    setCollectionUseCase = setCollectionUseCase,
                    getSelectedClipUseCase = getSelectedClipUseCase,
                )
            }
        }
    }
}
