/*
 * Shows one poll page of a story. Dependencies come from the global component during construction,
 * onCreateView inflates the engagement container and bundles it into a PollViewState, and
 * onViewCreated picks one of three poll layouts from the poll's answers and wraps it in a PollUi.
 * Four view-model flows, collected on the view lifecycle scope, then drive the screen: one
 * attaches and themes the poll, one re-marks answers, one shows the background image and reports
 * the page ready, and one starts video playback. onCreateView must run first, because it sets the
 * lateinit binding and uiSelector.
 */
package com.torsano.pagecontrols

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvodex.formulae.R
import com.torsano.core.applyTypefaceKeepingStyle
import com.torsano.core.dpToPxFloat
import com.torsano.databinding.EngagementBinding
import com.torsano.databinding.PollBinding
import com.torsano.databinding.PollItemBinding
import com.torsano.databinding.PollOptionBinding
import com.torsano.databinding.PollOptionGradientBinding
import com.torsano.databinding.StoryListBinding
import com.torsano.datasource.StorytellerDataSource
import com.torsano.datasource.ItemStore
import com.torsano.debugtools.PlayerViewBinder
import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.torsano.domain.entities.polls.PollType
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.torsano.factory2.ListViewBuilder
import com.torsano.player.Player
import com.torsano.poll2.CardPollLayout
import com.torsano.poll2.PollItemViewHolder
import com.torsano.poll2.PollUi
import com.torsano.poll2.PollViewState
import com.torsano.poll2.SpacedPollLayout
import com.torsano.component.StoryComponent
import com.torsano.ui.pager.StoryPagerViewModel
import com.torsano.ui.pager.StoryViewModel
import com.torsano.ui.pager.pages.PollViewModel
import com.torsano.ui.pager.pages.PollViewModelFactory
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class PollFragment : Fragment() {

    private val storyId: String by StoryIdDelegate<PollFragment, String>(this)
    private val pageId: String by PageIdDelegate<PollFragment, String>(this)
    /**
     * Read through DataSourceIdDelegate on every access, so it throws if the fragment was created
     * without that argument.
     */
    private val dataSourceId: String by DataSourceIdDelegate(this)

    private lateinit var datasourceManager: ItemStore
    private lateinit var modelFactory: PollViewModel.Factory
    private lateinit var debugTools: PlayerViewBinder
    private lateinit var storytellerPlayer: Player

    /**
     * Runs while the fragment is being constructed, before any lifecycle callback, and fetches
     * each dependency once per fragment instance; the casts throw ClassCastException if the global
     * component is not an AppComponent.
     */
    init {
        val component = GlobalComponentProvider.getGlobalComponent() as AppComponent
        datasourceManager = component.itemStoreProvider.get()
        debugTools = component.playerViewBinderProvider.get()
        storytellerPlayer = component.playerProvider.get()
        modelFactory = component.pollViewModelCreatorProvider.get() as PollViewModel.Factory
    }

    /**
     * Lazy so the arguments are not read during construction; the first read happens when
     * pollViewModel or imageLoader is first used, both from onCreateView onward.
     */
    private val scope: StoryComponent by lazy { datasourceManager.fetch(dataSourceId) }

    /**
     * Shared with the parent fragment, so this fragment must be nested in one;
     * requireParentFragment throws otherwise.
     */
    private val storyViewModel: StoryViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val dataSource: StorytellerDataSource by lazy { storyViewModel.storyPagerViewModel.dataSource }
    private val imageLoader: ListViewBuilder by lazy { scope.listViewBuilder() }

    /**
     * Scoped to the activity and created with its default factory, so every fragment in that
     * activity that asks for it gets the same instance; here it is only used to report the page
     * ready.
     */
    private val storyPagerViewModel: StoryPagerViewModel by viewModels(
        { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * The factory lambda runs only when no PollViewModel exists yet for this fragment, on first
     * access in onCreateView; that access also resolves the lazy scope and dataSource.
     */
    val pollViewModel: PollViewModel by viewModels {
        PollViewModelFactory(
            modelFactory,
            dataSource,
            storyViewModel,
            storyId,
            pageId,
            scope
        )
    }
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EngagementBinding
    /**
     * Also assigned in onCreateView; onViewCreated takes its poll, inflater, host and scopes from
     * here.
     */
    private lateinit var uiSelector: PollViewState

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EngagementBinding.inflate(inflater, container)

        // Registered on the fragment's lifecycle rather than the view's, so the view model keeps
        // receiving events across view recreation.
        lifecycle.addObserver(pollViewModel)

        // The overlay container is cast to FrameLayout and becomes the host for the poll; the
        // scope handed over is the view lifecycle scope, which is cancelled when the view is
        // destroyed, not when the fragment is.
        uiSelector = PollViewState(
            binding.storytellerEngagementOverlayContainer as FrameLayout,
            pollViewModel,
            imageLoader,
            viewLifecycleOwner.lifecycleScope,
            (GlobalComponentProvider.getGlobalComponent() as AppComponent).storyEventListenerProvider.get()
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout choice below is made from this single read of the poll.
        val poll = uiSelector.pollViewModel.poll

        // Any answer without an image turns the poll into a text poll
        val pollType =
            if (poll.answers.any { it.imageUri.toString().isEmpty() }) {
                PollType.TEXT
            } else {
                // Reached when every answer's image URI string is non-empty, and also when the
                // poll has no answers, since any() on an empty list is false.
                PollType.IMAGE
            }

        // Branches are tried in order, so an image poll always gets the card layout even when
        // sideBySideLayout is set; that flag only matters for text polls.
        val pollLayout = when {
            pollType == PollType.IMAGE -> {
                // Inflated without attaching to the host; the fullyLoadedAndVisible collector
                // attaches it later. Lookups whose results are dropped only check that those views
                // exist, throwing with the resource name if one is missing.
                val root = uiSelector.inflater.inflate(R.layout.storyteller_poll_ui_image, uiSelector.host, false)
                root.requireChild<Guideline>(R.id.storyteller_guideline_poll_answers_bottom)
                root.requireChild<Guideline>(R.id.storyteller_guideline_poll_answers_top)
                root.requireChild<Guideline>(R.id.storyteller_guideline_poll_left)
                root.requireChild<Guideline>(R.id.storyteller_guideline_poll_right)
                // Four answer slots, each bound with the gradient option binding and paired with
                // the CardView that holds it.
                val answer1 = PollOptionGradientBinding.bind(root.requireChild<View>(R.id.storyteller_poll_answer_1))
                val answer1Container = root.requireChild<CardView>(R.id.storyteller_poll_answer_1_container)
                val answer2 = PollOptionGradientBinding.bind(root.requireChild<View>(R.id.storyteller_poll_answer_2))
                val answer2Container = root.requireChild<CardView>(R.id.storyteller_poll_answer_2_container)
                val answer3 = PollOptionGradientBinding.bind(root.requireChild<View>(R.id.storyteller_poll_answer_3))
                val answer3Container = root.requireChild<CardView>(R.id.storyteller_poll_answer_3_container)
                val answer4 = PollOptionGradientBinding.bind(root.requireChild<View>(R.id.storyteller_poll_answer_4))
                val answer4Container = root.requireChild<CardView>(R.id.storyteller_poll_answer_4_container)
                val selector = root.requireChild<CardView>(R.id.storyteller_poll_answer_selector)
                val selectorBackground =
                    root.requireChild<AppCompatImageView>(R.id.storyteller_poll_answer_selector_background)
                root.requireChild<Space>(R.id.storyteller_poll_footer_space)
                val seeResults = root.requireChild<AppCompatTextView>(R.id.storyteller_pollItem_footer_seeResults)
                val thanks = root.requireChild<AppCompatTextView>(R.id.storyteller_pollItem_footer_thanks)
                val voteCount = root.requireChild<AppCompatTextView>(R.id.storyteller_pollItem_footer_vote_count)
                // The binding's constructor takes these views by position, so the argument order
                // here has to match its parameter order.
                CardPollLayout(
                    StoryListBinding(
                        root as ConstraintLayout,
                        answer1, answer1Container, answer2, answer2Container,
                        answer3, answer3Container, answer4, answer4Container,
                        selector, selectorBackground, seeResults, thanks, voteCount
                    )
                )
            }
            poll.sideBySideLayout -> {
                // Same inflate-and-check steps as the image branch, but this layout has only two
                // answer slots and a footer guideline instead of a footer space.
                val root = uiSelector.inflater.inflate(R.layout.storyteller_poll_ui_short, uiSelector.host, false)
                root.requireChild<Guideline>(R.id.storyteller_guideline_poll_answers_bottom)
                root.requireChild<Guideline>(R.id.storyteller_guideline_poll_left)
                root.requireChild<Guideline>(R.id.storyteller_guideline_poll_right)
                val answer1 = PollOptionBinding.bind(root.requireChild<View>(R.id.storyteller_poll_answer_1))
                val answer1Container = root.requireChild<CardView>(R.id.storyteller_poll_answer_1_container)
                val answer2 = PollOptionBinding.bind(root.requireChild<View>(R.id.storyteller_poll_answer_2))
                val answer2Container = root.requireChild<CardView>(R.id.storyteller_poll_answer_2_container)
                val selector = root.requireChild<CardView>(R.id.storyteller_poll_answer_selector)
                val selectorBackground =
                    root.requireChild<AppCompatImageView>(R.id.storyteller_poll_answer_selector_background)
                root.requireChild<Guideline>(R.id.storyteller_poll_footer_bottom)
                val seeResults = root.requireChild<AppCompatTextView>(R.id.storyteller_pollItem_footer_seeResults)
                val thanks = root.requireChild<AppCompatTextView>(R.id.storyteller_pollItem_footer_thanks)
                val voteCount = root.requireChild<AppCompatTextView>(R.id.storyteller_pollItem_footer_vote_count)
                // Built the same positional way as the other branches, with two answer slots
                // instead of four.
                PollItemViewHolder(
                    PollItemBinding(
                        root as ConstraintLayout,
                        answer1, answer1Container, answer2, answer2Container,
                        selector, selectorBackground, seeResults, thanks, voteCount
                    )
                )
            }
            else -> {
                // Used for text polls that are not side by side: four answer slots plus four Space
                // views that only this layout has.
                val root = uiSelector.inflater.inflate(R.layout.storyteller_poll_ui_text, uiSelector.host, false)
                root.requireChild<Guideline>(R.id.storyteller_guideline_poll_answers_bottom)
                root.requireChild<Guideline>(R.id.storyteller_guideline_poll_left)
                root.requireChild<Guideline>(R.id.storyteller_guideline_poll_right)
                val answer1 = PollOptionBinding.bind(root.requireChild<View>(R.id.storyteller_poll_answer_1))
                val answer1Container = root.requireChild<CardView>(R.id.storyteller_poll_answer_1_container)
                val answer2 = PollOptionBinding.bind(root.requireChild<View>(R.id.storyteller_poll_answer_2))
                val answer2Container = root.requireChild<CardView>(R.id.storyteller_poll_answer_2_container)
                val answer3 = PollOptionBinding.bind(root.requireChild<View>(R.id.storyteller_poll_answer_3))
                val answer3Container = root.requireChild<CardView>(R.id.storyteller_poll_answer_3_container)
                val answer4 = PollOptionBinding.bind(root.requireChild<View>(R.id.storyteller_poll_answer_4))
                val answer4Container = root.requireChild<CardView>(R.id.storyteller_poll_answer_4_container)
                val selector = root.requireChild<CardView>(R.id.storyteller_poll_answer_selector)
                val selectorBackground =
                    root.requireChild<AppCompatImageView>(R.id.storyteller_poll_answer_selector_background)
                root.requireChild<Guideline>(R.id.storyteller_poll_footer_bottom)
                val seeResults = root.requireChild<AppCompatTextView>(R.id.storyteller_pollItem_footer_seeResults)
                val thanks = root.requireChild<AppCompatTextView>(R.id.storyteller_pollItem_footer_thanks)
                val voteCount = root.requireChild<AppCompatTextView>(R.id.storyteller_pollItem_footer_vote_count)
                val space1 = root.requireChild<Space>(R.id.storyteller_poll_space_1)
                val space2 = root.requireChild<Space>(R.id.storyteller_poll_space_2)
                val space3 = root.requireChild<Space>(R.id.storyteller_poll_space_3)
                val space4 = root.requireChild<Space>(R.id.storyteller_poll_space_4)
                // SpacedPollLayout is the only one of the three layouts given the spacer views.
                SpacedPollLayout(
                    PollBinding(
                        root as ConstraintLayout,
                        answer1, answer1Container, answer2, answer2Container,
                        answer3, answer3Container, answer4, answer4Container,
                        selector, selectorBackground, seeResults, thanks, voteCount,
                        space1, space2, space3, space4
                    )
                )
            }
        }

        // Joins the chosen layout with the host, view model, theme source, view coroutine scope
        // and vote service already held by uiSelector.
        val pollUi = PollUi(
            host = uiSelector.host,
            pollLayout = pollLayout,
            pollViewModel = uiSelector.pollViewModel,
            themeHolder = uiSelector.themeHolder,
            pollUiScope = uiSelector.viewCoroutineScope,
            inMemoryVoteService = uiSelector.inMemoryVoteService
        )

        // Each true emission rebuilds the poll UI from scratch on the same layout object; a false
        // emission leaves whatever is shown untouched.
        pollViewModel.fullyLoadedAndVisible
            .onEach { shouldRender ->
                if (shouldRender) {
                    val handle = pollUi.pollLayout

                    with(pollUi) {
                        // Clearing first keeps repeated renders from stacking layouts and detaches
                        // constraintRoot, so addView does not throw because the view already has a
                        // parent.
                        host.removeAllViews()
                        host.addView(handle.constraintRoot)

                        val ctx = handle.context
                        // The theme is rebuilt from the layout's context on every render.
                        val theme = themeBinder.themeHolder.build(ctx)
                        val pollTheme = theme.engagementUnits.poll
                        val answerText = pollTheme.answerTextColor
                        val msgColor = pollTheme.answeredMessageTextColor
                        val percBack = pollTheme.percentBarColor
                        val selBG = pollTheme.selectedAnswerBorderColor
                        val selImg = pollTheme.selectedAnswerBorderImage
                        val items = handle.items

                        // The three header texts get the answered-message colour; they and every
                        // item's title and subtitle also get the theme font.
                        val texts = listOf(
                            handle.description, handle.caption, handle.title
                        )
                        val itemTexts = items
                            .map {
                                listOf(
                                    it.subtitleView, it.titleView
                                )
                            }
                            .flatten()
                        val textsToStyle = itemTexts + texts

                        texts.forEach { it.setTextColor(msgColor) }
                        textsToStyle.forEach { it.applyTypefaceKeepingStyle(theme.font) }

                        // Answer texts use the answer colour, and each item container is filled
                        // with the percent bar colour.
                        items.forEach {
                            it.titleView.setTextColor(answerText)
                            it.subtitleView.setTextColor(answerText)

                            it.container.setBackgroundColor(percBack)
                        }

                        // The selector card takes the selected-border colour; its icon background
                        // is replaced only when the theme supplies an image, otherwise the
                        // layout's own stays.
                        handle.card.setCardBackgroundColor(selBG)

                        if (selImg != null) {
                            handle.icon.background = selImg
                        }

                        // Works on a copy of cardViews with the selector card appended, so the
                        // layout's list is not changed; each card gets the theme's corner radius
                        // converted from dp to px.
                        handle.cardViews.toMutableList().apply { add(handle.card) }.reversed().forEach {
                            it.radius = ctx.dpToPxFloat(theme.buttons.cornerRadius)
                        }

                        val answerViews = pollUi.pollViewModel.options
                        // Shows a card slot only if an option exists at its index. Example: four
                        // cardViews and three options give last = 2, so slot 3 is GONE and slots 0
                        // to 2 are VISIBLE; with no options last is -1 and every slot is hidden.
                        // getOrNull leaves a slot's views alone if views is shorter than
                        // cardViews.
                        val countOfItems = handle.cardViews.size - 1
                        for (i in countOfItems downTo 0) {
                            val last = answerViews.size - 1
                            val elevatedView = handle.cardViews.getOrNull(i)
                            val bindingControl = handle.views.getOrNull(i)

                            if (i <= last) {
                                elevatedView?.visibility = View.VISIBLE
                                bindingControl?.visibility = View.VISIBLE
                            } else {
                                elevatedView?.visibility = View.GONE
                                bindingControl?.visibility = View.GONE
                            }
                        }

                        // Uses the current value only; a null value means no images are applied,
                        // and images arriving later are applied only if the poll is rendered
                        // again.
                        val pollImages = pollUi.pollViewModel.optionImages.value ?: emptyList()
                        // Every card, including the selector, is reset to unvoted elevation and
                        // normal scale before answers are marked, and the selector card is hidden.
                        handle.cardViews.forEach {
                            it.cardElevation = unvotedElevation
                            it.scaleX = 1f
                            it.scaleY = 1f
                        }
                        handle.card.apply {
                            cardElevation = unvotedElevation
                            visibility = View.INVISIBLE
                            scaleX = 1f
                            scaleY = 1f
                        }

                        // zip stops at the shorter list, so extra images or items are skipped;
                        // items with no image view are skipped, and a missing bitmap falls back to
                        // the default answer background.
                        pollImages
                                .zip(items)
                                .forEach { (bitmap, bindingControl) ->
                                    val imageView = bindingControl.imageView ?: return@forEach
                                    if (bitmap != null) imageView.setImageBitmap(bitmap)
                                    else imageView.setImageResource(R.drawable.storyteller_bg_poll_answer)
                                }

                        // For each answer paired with an item slot, the item's constraints are
                        // cloned, edited and applied back: the guideline moves to 0 percent, with
                        // begin and end offsets set to -1 so the percentage is the position used;
                        // the subtitle is hidden and the title centred. Answers without a slot are
                        // dropped by zip.
                        answerViews.zip(items).forEach { (answer, itemBinding) ->
                            ConstraintSet().let { set ->
                                set.clone(itemBinding.root)
                                val cloneBindingView = itemBinding.guideline.id.let { set.getConstraint(it) }
                                cloneBindingView.layout.guidePercent = 0f
                                cloneBindingView.layout.guideBegin = -1
                                cloneBindingView.layout.guideEnd = -1
                                set.getConstraint(itemBinding.subtitleView.id).propertySet.visibility = View.GONE
                                set.getConstraint(itemBinding.titleView.id).layout.horizontalBias = 0.5f
                                set.applyTo(itemBinding.root)
                            }
                            itemBinding.titleView.text = answer.title
                        }

                        handle.title.visibility = View.INVISIBLE
                        handle.caption.visibility = View.INVISIBLE
                        handle.description.visibility = View.VISIBLE

                        // Already voted: answers are marked and the selection animator is started
                        // and ended at once, and no click listeners are set. Otherwise each card
                        // with an option at its index votes for that option when clicked, and
                        // cards past the option count get no listener.
                        if (hasVoted) {
                            markAnswers()
                            selectionAnimator.start()
                            selectionAnimator.end()
                        } else {
                            handle.cardViews.forEachIndexed { index, imageViewContainer ->
                                answerViews.getOrNull(index)?.let { answer ->
                                    // Records the vote on the poll page and lets the page mark the answers.
                                    imageViewContainer.setOnClickListener { vote(answer) }
                                }
                            }
                        }
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // A true emission marks the answers again; false emissions do nothing.
        pollViewModel.hasSelection
            .onEach { shouldReset ->
                if (shouldReset) {
                    pollUi.markAnswers()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // A null bitmap hides the image but keeps its space; every non-null bitmap, including
        // repeats, reports this page ready to the activity-scoped pager model under the view
        // model's pageId.
        pollViewModel.backgroundBitmap
            .onEach { bitmap ->
                binding.storytellerEngagementBackgroundImage.apply {
                    setImageBitmap(bitmap)
                    visibility = when (bitmap) {
                        null -> View.INVISIBLE
                        else -> View.VISIBLE
                    }
                    bitmap?.let {
                        storyPagerViewModel.onPageReady(pollViewModel.pageId)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Null URLs are dropped; each remaining one is played in the engagement player view, which
        // must be a StyledPlayerView or the cast throws, and the view is then handed to the debug
        // binder with the underlying player.
        pollViewModel.pollImageUrl
            .filterNotNull()
            .onEach { uri ->
                val player = storytellerPlayer
                val playerView = binding.storytellerEngagementPlayerView as StyledPlayerView
                player.whenReady(EngagementBackgroundHider(this))
                player.playInView(uri, playerView, EngagementBackgroundShower)
                debugTools.bindPlayer(playerView, player.player)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // Finds a required child of an inflated poll layout, failing the same way a generated view binding does
    private inline fun <reified T : View> View.requireChild(id: Int): T {
        val child: View? = ViewBindings.findChildViewById(this, id)
        // A view of the wrong type fails the cast with ClassCastException; only a missing view
        // reaches the NullPointerException below.
        return child as T?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    companion object
}
