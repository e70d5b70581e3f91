/*
 * Shows one quiz page inside a parent story pager, configured by string arguments for the story,
 * page, playback mode and data source. The data source id selects a StoryComponent from the
 * ItemStore, which supplies the navigator and the list builder. onCreateView builds the engagement
 * binding and QuizUI, and onViewCreated puts the summary or question layout into it, renders, then
 * collects view-model flows that re-render or show and hide the overlay. Between onResume and
 * onPause the fragment sits in the navigator's pendingChangeRequests as a Tracker, whose isActive
 * can end the quiz by timeout.
 */
package com.torsano.pagecontrols

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.torsano.databinding.EngagementBinding
import com.torsano.databinding.QuizQuestionBinding
import com.torsano.databinding.QuizSummaryBinding
import com.torsano.datasource.ItemStore
import com.torsano.datasource.StoryNavigator
import com.torsano.datasource.StorytellerDataSource
import com.torsano.datasource.Tracker
import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.torsano.factory2.ListViewBuilder
import com.torsano.quiz.QuizUI
import com.torsano.component.StoryComponent
import com.torsano.ui.pager.StoryViewModel
import com.torsano.ui.pager.pages.QuizViewModel
import com.torsano.ui.pager.pages.QuizViewModelFactory
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class QuizFragment : Fragment(), Tracker {
    lateinit var bindng: EngagementBinding
    lateinit var quizUI: QuizUI

    private val storyId by stringArgument("ARG_STORY_ID")
    private val pageId by stringArgument("ARG_PAGE_ID")
    private val playbackMode by stringArgument("ARG_PLAYBACK_MODE")
    private val dataSourceId by stringArgument("ARG_DATA_SOURCE_ID")
    lateinit var datasourceManager: ItemStore
    internal lateinit var modelFactory: QuizViewModel.Factory

    /**
     * Resolved on first access, which comes after init has set datasourceManager; reading
     * dataSourceId fails if the argument is absent.
     */
    private val scope: StoryComponent by lazy { datasourceManager.fetch(dataSourceId) }
    /**
     * requireParentFragment throws if this fragment is not nested, so this only works when hosted
     * by the story pager fragment.
     */
    private val dataSource: StorytellerDataSource by lazy { storyViewModel.storyPagerViewModel.dataSource }
    private val overlayRegistry: StoryNavigator by lazy { scope.storyNavigator() }
    private val uiStyle: ListViewBuilder by lazy { scope.listViewBuilder() }

    /**
     * Scoped to the parent fragment, so the pager and each of its quiz pages share one
     * StoryViewModel.
     */
    private val storyViewModel: StoryViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * The factory lambda runs only when the view model is first created, and it forces the lazy
     * dataSource and scope at that point.
     */
    internal val quizViewModel: QuizViewModel by viewModels {
        QuizViewModelFactory(
            modelFactory,
            dataSource,
            storyViewModel,
            storyId,
            pageId,
            playbackMode,
            scope
        )
    }

    /**
     * Runs at construction, before any lazy property or view model reads these lateinit fields;
     * the cast throws ClassCastException if the provider returns another factory type.
     */
    init {
        (GlobalComponentProvider.getGlobalComponent() as AppComponent).apply {
            datasourceManager = itemStoreProvider.get()
            modelFactory = quizViewModelCreatorProvider.get() as QuizViewModel.Factory
        }
    }

    /**
     * Calls onTimeout and returns true only on a non-summary page whose timer is not allowed; a
     * summary page returns false with no side effect.
     */
    override fun isActive(): Boolean {
        return if(!quizViewModel.isTimerAllowed && !quizViewModel.isSummary){
            quizViewModel.onTimeout()
            true
        }else{ false }
    }
    override fun release() {}


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindng = EngagementBinding.inflate(inflater, container)
        lifecycle.addObserver(quizViewModel)
        // Coroutines started by QuizUI use the view's scope, so they stop when the view is
        // destroyed rather than the fragment.
        quizUI = QuizUI(bindng, quizViewModel, uiStyle, viewLifecycleOwner.lifecycleScope)
        // Answering a quiz question routes to the story's share action.
        quizUI.answerState = {
            quizViewModel.storyViewModel.onShareClicked()
        }
        return bindng.root
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the fragment is registered only while resumed.
        overlayRegistry.pendingChangeRequests.remove(this)
    }

    override fun onResume() {
        super.onResume()
        overlayRegistry.pendingChangeRequests.add(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set up views: the summary layout or the question layout goes into the quiz container
        val ui = quizUI
        // Exactly one of the two bindings is inflated per view, chosen by isSummary, and attached
        // straight into the container.
        if (ui.quizViewModel.isSummary) {
            ui.summaryBinding = QuizSummaryBinding.inflate(ui.inflater, ui.container, true)
        } else {
            ui.questionBinding = QuizQuestionBinding.inflate(ui.inflater, ui.container, true)
        }
        ui.render()
        // Each true value notifies the pager that this page is ready and shows the overlay; false
        // removes it from layout with GONE.
        quizViewModel.readyState.onEach { ready ->
            if(ready) storyViewModel.storyPagerViewModel.onPageReady(quizViewModel.pageId)
            bindng.storytellerEngagementOverlayContainer.visibility = if(ready) View.VISIBLE else View.GONE
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        quizViewModel.pageLoadedState.onEach { bitmap->
            bindng.storytellerEngagementBackgroundImage.setImageBitmap(bitmap)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // These flows are nullable; when null, nothing is collected and only other flows trigger
        // renders.
        quizViewModel.answeredFlow?.onEach {
            quizUI.render()
        }?.launchIn(viewLifecycleOwner.lifecycleScope)
        quizViewModel.answerIdFlow?.onEach {
            quizUI.render()
        }?.launchIn(viewLifecycleOwner.lifecycleScope)
        // Every quiz event, whatever its type, leads to a full re-render.
        quizViewModel.quizEvents.onEach { quizEvent ->
            when(quizEvent) {
                else -> quizUI.render()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
    companion object
}

/** Reads a required String argument of this fragment; a missing argument fails on first access. */
private fun Fragment.stringArgument(key: String) = ReadOnlyProperty<Any?, String> { _, _ ->
    arguments?.get(key) as String
}
