/*
 * Shows one image page of a story in a pager: fragment arguments give the scope, story and page
 * ids, and a factory uses them with the parent's StoryViewModel to build an ImageViewModel.
 * onCreate registers that model as a lifecycle observer, onCreateView binds the layout by hand,
 * and onViewCreated collects the model's flows into the views for the view's lifetime. A non-null
 * bitmap also reports the page as loaded to the activity-scoped StoryPagerViewModel.
 */
package com.torsano.pagecontrols

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvodex.formulae.R
import com.torsano.core.setProgressTint
import com.torsano.databinding.PlayerBinding
import com.torsano.datasource.ItemStore
import com.torsano.di2.GlobalComponentProvider
import com.torsano.di2.AppComponent
import com.torsano.factory2.ListViewBuilder
import com.torsano.ui.customviews.StorytellerAspectLayout
import com.torsano.ui.pager.StoryPagerViewModel
import com.torsano.ui.pager.StoryViewModel
import com.torsano.ui.pager.pages.ImageViewModel
import com.torsano.ui.pager.pages.ImageViewModelFactory
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ImageFragment : Fragment() {

    companion object {

    }

    lateinit var binding: PlayerBinding

    private lateinit var viewModelFactory: ImageViewModel.ImageViewModelFactory
    private lateinit var dataSource: ItemStore

    /**
     * This runs at construction, before arguments are attached, so only component lookups happen
     * here and every id-dependent value below is lazy.
     */
    init {
        val component = GlobalComponentProvider.getGlobalComponent() as AppComponent
        viewModelFactory = component.imageViewModelCreatorProvider.get() as ImageViewModel.ImageViewModelFactory
        dataSource = component.itemStoreProvider.get()
    }

    /**
     * Each delegate reads the fragment arguments on every access, and a missing argument makes the
     * non-null String cast throw.
     */
    private val scopeIdDelegate: ScopeIdDelegate<ImageFragment, String> = ScopeIdDelegate(this)
    private val storyIdDelegate: StoryIdDelegate<ImageFragment, String> = StoryIdDelegate(this)
    private val pageIdDelegate: PageIdDelegate<ImageFragment, String> = PageIdDelegate(this)

    internal val scopeId: String by scopeIdDelegate
    internal val storyId: String by storyIdDelegate
    internal val pageId: String by pageIdDelegate

    /**
     * The story model is shared with the parent fragment, and the pager model is shared with the
     * activity.
     */
    private val storyViewModel: StoryViewModel by viewModels({ requireParentFragment() })
    private val storyPagerViewModel : StoryPagerViewModel by activityViewModels()

    /**
     * This is fetched by scopeId on first use, so it must not be read before the arguments exist.
     */
    private val scope by lazy {
        (GlobalComponentProvider.getGlobalComponent() as AppComponent).itemStoreProvider.get().fetch(scopeId)
    }

    private val storyDataSource by lazy { storyViewModel.storyPagerViewModel.dataSource }

    /**
     * The factory reads storyId, pageId and scope only when the model is first created, which
     * normally happens at addObserver in onCreate.
     */
    private val imageViewModel: ImageViewModel by viewModels(
        {this},
        factoryProducer = { ImageViewModelFactory(viewModelFactory, storyDataSource, storyViewModel, storyId, pageId, scope) })

    private val imageLoader : ListViewBuilder by lazy { scope.listViewBuilder() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is finishing, this returns before the view model is touched, so the
        // model is not created here.
        if (requireActivity().isFinishing) return
        lifecycle.addObserver(imageViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.storyteller_fragment_image, container, false)
        // Bind the layout's views, failing with the id of the first required view that is missing
        var missingId = R.id.storyteller_content_progressBar
        val progressBar: ProgressBar? =
            androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.storyteller_content_progressBar)
        if (progressBar != null) {
            val root = view as StorytellerAspectLayout
            val imageView: AppCompatImageView? =
                androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.storyteller_imagePage_imageView)
            if (imageView != null) {
                binding = PlayerBinding(root, progressBar, imageView)
                return binding.root
            }
            // This is reached only when the progress bar was found but the image view was not; if
            // the progress bar is missing, the initial id is reported instead.
            missingId = R.id.storyteller_imagePage_imageView
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(imageViewModel) {
            // A null image hides the thumbnail with INVISIBLE, so it keeps its layout space; a
            // non-null image is reported as loaded before it is shown.
            loadedImage.onEach { image: Bitmap? ->
                if (image != null) {
                    storyPagerViewModel.onPageLoaded(imageViewModel.pageId)
                }
                binding.thumbnail.setImageBitmap(image)
                binding.thumbnail.visibility = if (image == null) View.INVISIBLE else View.VISIBLE
            }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // The progress bar is visible exactly while this flow emits true.
            isResumedAndSettled
                .onEach { binding.storytellerContentProgressBar.isVisible = it }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }

        // Reading imageLoader here can trigger the lazy scope fetch if nothing has done so yet.
        binding.storytellerContentProgressBar.setProgressTint(imageLoader.build(requireContext()).colors.primary)
    }


}
