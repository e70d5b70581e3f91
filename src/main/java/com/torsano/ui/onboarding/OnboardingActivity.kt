/*
 * Shows an onboarding screen with a title, a subtitle, four icon-and-text rows for the back,
 * forward, move and pause gestures, and a start button. onCreate takes its dependencies from the
 * global AppComponent, binds the layout by hand, then colors and styles every view from a theme
 * that the data source builds. The data source is chosen by an id in the intent. Taps go to
 * OnboardingViewModel, and OnboardingObserver watches its state between onStart and onStop and
 * finishes the activity. Both intent extras must be present, and viewModelFactory must be set
 * before anything reads viewModel.
 */
package com.torsano.ui.onboarding

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Guideline
import com.calvodex.formulae.R
import com.torsano.core.ScopedActivity
import com.torsano.core.applyTextCase
import com.torsano.core.applyTypefaceKeepingStyle
import com.torsano.core.dpToPxFloat
import com.torsano.core.setupEdgeToEdge
import com.torsano.databinding.StorytellerOnboardingContainerBinding
import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.torsano.databinding.StorytellerFragmentOnboardingBinding
import com.torsano.onboarding.OnboardingViewModel
import com.torsano.onboarding.ViewModelFactory

internal open class OnboardingActivity : ScopedActivity(R.layout.storyteller_fragment_onboarding) {

    companion object {
        /**
         * Keys of the two string extras the starting intent must carry; both are read with !!, so
         * an absent bundle or key throws NullPointerException on first use.
         */
        private const val EXTRA_START_STORY_ID = "EXTRA_START_STORY_ID"
        private const val EXTRA_DATA_SOURCE_ID = "EXTRA_DATA_SOURCE_ID"
    }

    /**
     * First read when viewModel is created, because the factory lambda below passes it along.
     */
    private val startStoryId: String by lazy { intent.extras!!.getString(EXTRA_START_STORY_ID)!! }
    /**
     * First read during onCreate, when building the theme resolves dataSource.
     */
    private val dataSourceId: String by lazy { intent.extras!!.getString(EXTRA_DATA_SOURCE_ID)!! }

    /**
     * Assigned in onCreate; the viewModels lambda reads it, so viewModel must not be touched
     * before that assignment.
     */
    private lateinit var viewModelFactory: OnboardingViewModel.Factory
    /**
     * Created lazily on first access, from a click listener or from onStart, both after onCreate
     * has set viewModelFactory.
     */
    private val viewModel: OnboardingViewModel by viewModels {
        ViewModelFactory(
            viewModelFactory,
            startStoryId
        )
    }

    private lateinit var binding: StorytellerFragmentOnboardingBinding
    /**
     * Reads binding on every call, so it is usable only after onCreate assigns binding.
     */
    private val onboardingContainer: StorytellerOnboardingContainerBinding get() = binding.storytellerOnboardingContainer

    /**
     * Lazy so that onStart and onStop pass the same instance; removeObserver only detaches the
     * exact instance that was registered.
     */
    private val onboardingObserver by lazy { OnboardingObserver(this) }

    private val dataSourceFactory by lazy {
        (GlobalComponentProvider.getGlobalComponent() as AppComponent).itemStoreProvider.get()
    }

    /**
     * Finds or creates the data source for dataSourceId; the first access is through themeBuilder
     * in onCreate.
     */
    private val dataSource by lazy {
        dataSourceFactory
            .findOrCreate(dataSourceId, logger)
    }

    private val themeBuilder by lazy { dataSource.listViewBuilder() }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The cast throws ClassCastException if the global component is not an AppComponent.
        val storytellerAppComponent = (GlobalComponentProvider.getGlobalComponent() as AppComponent)
        datasourceManager = storytellerAppComponent.itemStoreProvider.get()
        loggingService = storytellerAppComponent.settingsProvider.get()
        // Must run before viewModel is first read, since its factory lambda reads this lateinit.
        viewModelFactory = storytellerAppComponent.storeProvider.get() as OnboardingViewModel.Factory

        // Sets the slide-up enter animation for this screen.
        overridePendingTransition(R.anim.storyteller_slide_up, -1)
        super.onCreate(savedInstanceState)

        // Bind the layout by hand; every required view must be present.
        val view: View = layoutInflater.inflate(R.layout.storyteller_fragment_onboarding, null, false)
        // The container is required; without it onCreate throws with the full resource name of the
        // missing id.
        val containerView: View = ViewBindings.findChildViewById(view, R.id.storyteller_onboarding_container) as View?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.storyteller_onboarding_container)
            )

        // Returns Nothing, so it can stand on the right of ?: and each required lookup below stays
        // non-null.
        fun missingView(id: Int): Nothing {
            val resourceName = containerView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val backGestureIconView =
            ViewBindings.findChildViewById(containerView, R.id.storyteller_onboarding_backGesture_iconView) as AppCompatImageView?
                ?: missingView(R.id.storyteller_onboarding_backGesture_iconView)
        val backGestureSubTitleView =
            ViewBindings.findChildViewById(containerView, R.id.storyteller_onboarding_backGesture_SubTitleView) as AppCompatTextView?
                ?: missingView(R.id.storyteller_onboarding_backGesture_SubTitleView)
        val backGestureTitleView =
            ViewBindings.findChildViewById(containerView, R.id.storyteller_onboarding_backGesture_titleView) as AppCompatTextView?
                ?: missingView(R.id.storyteller_onboarding_backGesture_titleView)
        // Checked for presence only; the barrier is not passed on to the binding.
        ViewBindings.findChildViewById(containerView, R.id.storyteller_onboarding_barrier) as Barrier?
            ?: missingView(R.id.storyteller_onboarding_barrier)
        val forwardGestureIconView =
            ViewBindings.findChildViewById(containerView, R.id.storyteller_onboarding_forwardGesture_iconView) as AppCompatImageView?
                ?: missingView(R.id.storyteller_onboarding_forwardGesture_iconView)
        val forwardGestureSubTitleView =
            ViewBindings.findChildViewById(containerView, R.id.storyteller_onboarding_forwardGesture_SubTitleView) as AppCompatTextView?
                ?: missingView(R.id.storyteller_onboarding_forwardGesture_SubTitleView)
        val forwardGestureTitleView =
            ViewBindings.findChildViewById(containerView, R.id.storyteller_onboarding_forwardGesture_titleView) as AppCompatTextView?
                ?: missingView(R.id.storyteller_onboarding_forwardGesture_titleView)

        // Optional views: looked up, but not required and not kept.
        ViewBindings.findChildViewById(containerView, R.id.storyteller_onboarding_gestures_text_container) as LinearLayoutCompat?
        ViewBindings.findChildViewById(containerView, R.id.storyteller_onboarding_guideline_button_top) as Guideline?
        ViewBindings.findChildViewById(containerView, R.id.storyteller_onboarding_guideline_end) as Guideline?
        ViewBindings.findChildViewById(containerView, R.id.storyteller_onboarding_guideline_gesture_icon_end) as Guideline?
        ViewBindings.findChildViewById(containerView, R.id.storyteller_onboarding_guideline_gestures_text_bottom) as Guideline?
        ViewBindings.findChildViewById(containerView, R.id.storyteller_onboarding_guideline_gestures_text_top) as Guideline?
        ViewBindings.findChildViewById(containerView, R.id.storyteller_onboarding_guideline_start) as Guideline?

        val moveGestureIconView =
            ViewBindings.findChildViewById(containerView, R.id.storyteller_onboarding_moveGesture_iconView) as AppCompatImageView?
                ?: missingView(R.id.storyteller_onboarding_moveGesture_iconView)
        val moveGestureSubTitleView =
            ViewBindings.findChildViewById(containerView, R.id.storyteller_onboarding_moveGesture_SubTitleView) as AppCompatTextView?
                ?: missingView(R.id.storyteller_onboarding_moveGesture_SubTitleView)
        val moveGestureTitleView =
            ViewBindings.findChildViewById(containerView, R.id.storyteller_onboarding_moveGesture_titleView) as AppCompatTextView?
                ?: missingView(R.id.storyteller_onboarding_moveGesture_titleView)
        val pauseGestureIconView =
            ViewBindings.findChildViewById(containerView, R.id.storyteller_onboarding_pauseGesture_iconView) as AppCompatImageView?
                ?: missingView(R.id.storyteller_onboarding_pauseGesture_iconView)
        val pauseGestureSubTitleView =
            ViewBindings.findChildViewById(containerView, R.id.storyteller_onboarding_pauseGesture_SubTitleView) as AppCompatTextView?
                ?: missingView(R.id.storyteller_onboarding_pauseGesture_SubTitleView)
        val pauseGestureTitleView =
            ViewBindings.findChildViewById(containerView, R.id.storyteller_onboarding_pauseGesture_titleView) as AppCompatTextView?
                ?: missingView(R.id.storyteller_onboarding_pauseGesture_titleView)
        val startBtn =
            ViewBindings.findChildViewById(containerView, R.id.storyteller_onboarding_startBtn) as AppCompatButton?
                ?: missingView(R.id.storyteller_onboarding_startBtn)
        val startBtnContainer =
            ViewBindings.findChildViewById(containerView, R.id.storyteller_onboarding_startBtn_container) as CardView?
                ?: missingView(R.id.storyteller_onboarding_startBtn_container)
        val subTitleView =
            ViewBindings.findChildViewById(containerView, R.id.storyteller_onboarding_subTitleView) as AppCompatTextView?
                ?: missingView(R.id.storyteller_onboarding_subTitleView)
        val titleView =
            ViewBindings.findChildViewById(containerView, R.id.storyteller_onboarding_titleView) as AppCompatTextView?
                ?: missingView(R.id.storyteller_onboarding_titleView)

        // Arguments are positional, so their order must match the binding constructor exactly.
        val containerBinding = StorytellerOnboardingContainerBinding(
            containerView as FrameLayout,
            backGestureIconView,
            backGestureSubTitleView,
            backGestureTitleView,
            forwardGestureIconView,
            forwardGestureSubTitleView,
            forwardGestureTitleView,
            moveGestureIconView,
            moveGestureSubTitleView,
            moveGestureTitleView,
            pauseGestureIconView,
            pauseGestureSubTitleView,
            pauseGestureTitleView,
            startBtn,
            startBtnContainer,
            subTitleView,
            titleView
        )
        // Throws ClassCastException if the layout root is not a LinearLayout.
        val rootLayout = view as LinearLayout
        binding = StorytellerFragmentOnboardingBinding(rootLayout, containerBinding)
        setContentView(rootLayout)

        setupEdgeToEdge(binding.root)

        // On tablets this step is skipped and the window size is left as it is.
        if (!application.resources.getBoolean(R.bool.storyteller_isTablet)) {
            // On phones, fill the whole window.
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // A tap anywhere on the container dismisses; the start button has its own listener, so
        // taps on it select start instead.
        onboardingContainer.root.setOnClickListener { viewModel.dismiss() }

        onboardingContainer.storytellerOnboardingStartBtn.setOnClickListener {
            viewModel.selectStart()
        }

        // Building the theme resolves dataSource, so a missing EXTRA_DATA_SOURCE_ID throws here.
        val theme = themeBuilder.build(this)
        val instructions = theme.instructions

        onboardingContainer.root.setBackgroundColor(instructions.backgroundColor)

        val headingTextViews = with(onboardingContainer) {
            listOf(
                storytellerOnboardingTitleView,
                storytellerOnboardingBackGestureTitleView,
                storytellerOnboardingForwardGestureTitleView,
                storytellerOnboardingMoveGestureTitleView,
                storytellerOnboardingPauseGestureTitleView
            )
        }

        val subHeadingTextViews = with(onboardingContainer) {
            listOf(
                storytellerOnboardingSubTitleView,
                storytellerOnboardingBackGestureSubTitleView,
                storytellerOnboardingForwardGestureSubTitleView,
                storytellerOnboardingMoveGestureSubTitleView,
                storytellerOnboardingPauseGestureSubTitleView,
            )
        }

        // Headings and subheadings differ only in text color; both also get the theme font.
        headingTextViews.forEach { textView ->
            textView.setTextColor(instructions.headingColor)
            textView.applyTypefaceKeepingStyle(theme.font)
        }

        subHeadingTextViews.forEach { textView ->
            textView.setTextColor(instructions.subheadingColor)
            textView.applyTypefaceKeepingStyle(theme.font)
        }

        // Covers the ten text views plus the start button, so the button receives the font here
        // before its own styling below.
        listOf(
            onboardingContainer.storytellerOnboardingTitleView,
            onboardingContainer.storytellerOnboardingBackGestureTitleView,
            onboardingContainer.storytellerOnboardingForwardGestureTitleView,
            onboardingContainer.storytellerOnboardingMoveGestureTitleView,
            onboardingContainer.storytellerOnboardingPauseGestureTitleView,
            onboardingContainer.storytellerOnboardingSubTitleView,
            onboardingContainer.storytellerOnboardingBackGestureSubTitleView,
            onboardingContainer.storytellerOnboardingForwardGestureSubTitleView,
            onboardingContainer.storytellerOnboardingMoveGestureSubTitleView,
            onboardingContainer.storytellerOnboardingPauseGestureSubTitleView,
            onboardingContainer.storytellerOnboardingStartBtn
        ).forEach {
            it.applyTypefaceKeepingStyle(theme.font)
        }

        val button = theme.buttons

        with(onboardingContainer) {

            // The corner radius comes from the shared theme.buttons in dp and is converted to
            // pixels; colors come from instructions.button, while the text case again comes from
            // theme.buttons.
            val cornerRadius = this@OnboardingActivity.dpToPxFloat(button.cornerRadius)
            val buttonTheme = instructions.button
            val backgroundColor = buttonTheme.backgroundColor
            val textColor = buttonTheme.textColor
            val textCase = button.textCase

            // The radius is set on the CardView around the button, not on the button itself.
            storytellerOnboardingStartBtnContainer.setRadius(cornerRadius)
            storytellerOnboardingStartBtn.applyTypefaceKeepingStyle(theme.font)
            storytellerOnboardingStartBtn.setBackgroundColor(backgroundColor)
            storytellerOnboardingStartBtn.setTextColor(textColor)
            storytellerOnboardingStartBtn.applyTextCase(textCase)
        }

        // Each gesture row takes its icon drawable from the instructions theme.
        val icons = theme.instructions.icons

        with(onboardingContainer) {
            storytellerOnboardingBackGestureIconView.setImageDrawable(icons.backIcon)
            storytellerOnboardingForwardGestureIconView.setImageDrawable(icons.forwardIcon)
            storytellerOnboardingMoveGestureIconView.setImageDrawable(icons.moveIcon)
            storytellerOnboardingPauseGestureIconView.setImageDrawable(icons.pauseIcon)
        }
    }

    /**
     * The observer is attached only while the activity is started, and each state change it
     * handles may finish the activity.
     */
    override fun onStart() {
        super.onStart()
        viewModel.state.observe(this, onboardingObserver)
    }

    override fun onStop() {
        super.onStop()
        // Detaching here stops state handling until the next onStart attaches the same observer
        // again.
        viewModel.state.removeObserver(onboardingObserver)
    }
}
