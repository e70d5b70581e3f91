/*
 * Shows a vertical list of videos from a playlist looked up by reference ID, a horizontal row of
 * tag filters, and a featured playlist card whose ID comes from the view model. The Catalog is
 * built in onViewCreated and then used in onStart. There it fetches up to 1000 videos, fills
 * videoItems and both adapters, and wires the scroll listener and LiveData observers. onStop
 * undoes that wiring, so each start rebuilds it. Scrolling down arms the loading flag, and
 * onLoadMore then calls loadVideos to append 20 more videos from the next offset. Tag taps filter
 * videoItems, and video taps open the fullscreen player with that video's ID.
 */
package com.calvodex.formulae.features.news.content

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.PlaylistListener
import com.brightcove.player.event.EventEmitterImpl
import com.brightcove.player.model.Playlist
import com.brightcove.player.network.HttpRequestConfig
import com.calvodex.domain.models.VideoItem
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.common.extensions.loadImage
import com.calvodex.formulae.features.home.HomeActivity
import databinding.VideoListBinding
import javax.inject.Inject
import com.calvodex.data.logging.Logger
import media.TagsAdapter
import media.VideoListAdapter
import pagination.EndlessScrollListener
import viewmodels.VideoListViewModel

class VideoListFragment : Fragment() {

    @Inject
    lateinit var viewModel: VideoListViewModel

    /**
     * The binding is non-null only between onCreateView and onDestroyView, and the binding getter
     * throws outside that window, so async callbacks check _binding first.
     */
    private var _binding: VideoListBinding? = null
    private val binding get() = _binding!!
    private val tagsAdapter = TagsAdapter { tag -> filterByTag(tag) }
    /**
     * Stable IDs are enabled here, before the adapter is attached to a RecyclerView in onStart.
     */
    private val videoListAdapter = VideoListAdapter { openVideo(it) }.apply {
        setHasStableIds(true)
    }
    private lateinit var videoListManager: LinearLayoutManager
    private lateinit var pageListener: EndlessScrollListener
    /**
     * Set by a downward scroll and cleared by loadVideos; onLoadMore only fetches while it is set.
     */
    private var loading = false
    /**
     * Counts the extra pages fetched since the last onStart and drives the offset in loadVideos.
     */
    private var page = 0
    /**
     * Title and ID of the featured playlist, filled by the tagsLiveData callback and sent with
     * both OPEN_VIDEO intents; both stay empty until that callback runs.
     */
    private var title = ""
    private var playId = ""
    private val playlistReferenceId = "general"
    /**
     * Holds every parsed video from the first load and from appended pages; filterByTag reads from
     * it.
     */
    private val videoItems: MutableList<VideoItem> = mutableListOf()

    private val eventEmitter = EventEmitterImpl()
    private lateinit var catalog: Catalog

    /**
     * Injects viewModel here, before onViewCreated uses it; the cast throws unless the application
     * is FormulaEApplication.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as FormulaEApplication).appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = VideoListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapters are fields that outlive the view, so they are detached before the binding
        // is dropped.
        binding.recyclerView.adapter = null
        binding.tagsRecyclerView.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setup(requireContext())
        // Built once the view exists and before onStart, which issues the first requests through
        // it.
        this.catalog = Catalog.Builder(eventEmitter, "YOUR_BRIGHTCOVE_ACCOUNT_ID")
            .setBaseURL("https://edge.api.brightcove.com/playback/v1")
            .setPolicy("YOUR_BRIGHTCOVE_POLICY_KEY")
            .build()

        // The card and the button both send HomeActivity an OPEN_VIDEO intent with the current
        // title and playId.
        binding.playlistCard.root.setOnClickListener {
            val intent = Intent(context, HomeActivity::class.java)
            intent.action = "OPEN_VIDEO"
            intent.putExtra("TITLE", title)
            intent.putExtra("PLAY_ID", playId)
            startActivity(intent)
        }

        binding.openPlayerButton.setOnClickListener {
            val intent = Intent(context, HomeActivity::class.java)
            intent.action = "OPEN_VIDEO"
            intent.putExtra("TITLE", title)
            intent.putExtra("PLAY_ID", playId)
            startActivity(intent)
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener, layout manager and observers are recreated on each start because onStop
        // removed them; page restarts at 0, so the next loadVideos asks for offset 1000.
        page = 0
        videoListManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        pageListener = object : EndlessScrollListener(videoListManager) {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any downward scroll of more than 1 pixel arms a load and nudges the enclosing
                // scroll view by the same amount while it can still scroll down.
                if (dy > 1) {
                    loading = true
                    if (binding.scrollView.canScrollVertically(1)) {
                        binding.scrollView.smoothScrollBy(0, dy, 1)
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Loads only when a downward scroll armed it, so onLoadMore calls without such a
                // scroll do nothing.
                if (loading) {
                    loadVideos()
                }
            }
        }
        binding.recyclerView.adapter = videoListAdapter
        binding.recyclerView.layoutManager = videoListManager
        binding.recyclerView.setItemViewCacheSize(20)

        binding.tagsRecyclerView.adapter = tagsAdapter
        binding.tagsRecyclerView.layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.HORIZONTAL, false)

        // The first request takes items 0 to 999 of the ACTIVE videos; later pages from loadVideos
        // begin at offset 1000.
        val configBuilder = HttpRequestConfig.Builder()
        configBuilder.addQueryParameter("limit", "1000")
        configBuilder.addQueryParameter("offset", "0")
        configBuilder.addQueryParameter("state", "ACTIVE")
        catalog.findPlaylistByReferenceID(playlistReferenceId, configBuilder.build(), object : PlaylistListener() {
            override fun onPlaylist(playlist: Playlist?) {
                // The reply is ignored if the view was destroyed before it arrived, since binding
                // would throw.
                if (playlist == null || _binding == null) return
                videoItems.clear()
                binding.stateView.hide()
                binding.contentView.visibility = View.GONE
                val tags = mutableListOf<String>()

                val videoList = mutableListOf<VideoItem>()
                playlist.videos.forEach { video ->
                    try {
                        val item = VideoItem(
                            video.stillImageUri?.toString(),
                            video.duration,
                            video.name,
                            video.id,
                            video.properties["tags"] as java.util.ArrayList<String>)
                        videoList.add(item)
                    } catch (e: Exception) {
                        Logger.log("item missing data ${video.name}")
                    }
                }
                // Only each video's first tag becomes a filter, deduplicated: tags [a, b] and [a]
                // give a single chip, a.
                videoList.forEach { tag ->
                    val firstTag = tag.tags.firstOrNull()
                    if (firstTag != null) {
                        tags.add(firstTag)
                    }
                }
                videoItems.addAll(videoList)
                tagsAdapter.setAllItems(tags.distinct().toList())
                videoListAdapter.setAllItems(videoList)
            }
        })

        // Retry only re-runs viewModel setup; the playlist fetch is not repeated.
        binding.stateView.setOnTryAgain {
            viewModel.setup(requireContext())
        }

        binding.recyclerView.addOnScrollListener(pageListener)

        binding.titleView.visibility = View.GONE
        binding.playlistCard.root.visibility = View.GONE
        binding.openPlayerButton.visibility = View.GONE
        binding.contentView.visibility = View.VISIBLE
        viewModel.tagsLiveData().observe(this) { ids ->
            binding.stateView.hide()
            binding.titleView.visibility = View.GONE
            binding.playlistCard.root.visibility = View.GONE
            binding.openPlayerButton.visibility = View.GONE
            // Only the first ID is used; an empty list leaves the title, card and button hidden.
            ids.firstOrNull()?.let { id ->
                binding.titleView.visibility = View.VISIBLE
                binding.playlistCard.root.visibility = View.VISIBLE
                // The empty view shows until the playlist reply supplies a first video.
                binding.playlistCard.emptyView.visibility = View.VISIBLE
                catalog.findPlaylistByID(id, object : PlaylistListener() {
                    override fun onPlaylist(playlist: Playlist?) {
                        playlist ?: return
                        if (_binding == null) return
                        title = playlist.properties["name"].toString()
                        playId = id
                        binding.titleView.text = title
                        val video = playlist.videos.firstOrNull()
                        if (video != null) {
                            binding.playlistCard.emptyView.visibility = View.GONE
                            binding.openPlayerButton.visibility = View.VISIBLE
                            // Duration is in milliseconds and shown as m:ss, so 125000 gives
                            // 125000 / 60000 = 2 and 5000 / 1000 = 5, which displays as 2:05.
                            binding.playlistCard.durationView.text =
                                "${video.duration / 60000}:${((video.duration % 60000) / 1000).toString().padStart(2, '0')}"
                            binding.playlistCard.nameView.text = video.name
                            binding.playlistCard.ivPlaylist.loadImage(video.posterImage.toString(), centerCrop = true)
                        }
                    }
                })
            }
        }

        viewModel.loadingLiveData().observe(this) { loading ->
            if (loading) {
                binding.stateView.show()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        binding.recyclerView.removeOnScrollListener(pageListener)
        // The observers use the fragment as owner, so they are removed here and added again in
        // onStart.
        viewModel.tagsLiveData().removeObservers(this)
        viewModel.loadingLiveData().removeObservers(this)
        viewModel.release()
    }

    private fun filterByTag(tag: String) {
        // "All" restores every loaded video; any other tag with no matching video leaves the list
        // as it is.
        if (tag == "All") {
            videoListAdapter.setAllItems(videoItems)
        } else {
            val list = mutableListOf<VideoItem>()
            videoItems.forEach { item ->
                if (item.tags.contains(tag)) {
                    list.add(item)
                }
            }
            if (list.isNotEmpty()) {
                videoListAdapter.setAllItems(list)
            }
        }
    }

    private fun loadVideos() {
        // Increments first, so the first call asks for page 1, and clears loading so that another
        // scroll must re-arm it.
        page++
        loading = false
        val configBuilder = HttpRequestConfig.Builder()
        configBuilder.addQueryParameter("limit", "20")
        // Offset is (page − 1) × 20 + 1000, e.g. page 1 gives 1000 and page 2 gives 1020.
        configBuilder.addQueryParameter("offset", "${((page - 1) * 20) + 1000}")
        configBuilder.addQueryParameter("state", "ACTIVE")
        catalog.findPlaylistByReferenceID(playlistReferenceId, configBuilder.build(), object : PlaylistListener() {
            override fun onPlaylist(playlist: Playlist?) {
                if (playlist == null) return

                val videoList = mutableListOf<VideoItem>()
                val tags = mutableListOf<String>()
                playlist.videos.forEach { video ->
                    try {
                        Logger.log("next name ${video.name}")
                        val item = VideoItem(
                            video.stillImageUri?.toString(),
                            video.duration,
                            video.name,
                            video.id,
                            video.properties["tags"] as java.util.ArrayList<String>)
                        videoList.add(item)
                    } catch (e: Exception) {
                        Logger.log("item missing data ${video.name}")
                    }
                }
                // Unlike the first load, every tag of each new video is passed on without
                // deduplication, and both adapters get setItems with only the new page.
                videoList.forEach { tag -> tags.addAll(tag.tags) }
                videoItems.addAll(videoList)
                tagsAdapter.setItems(tags)
                videoListAdapter.setItems(videoList)
            }
        })
    }

    /**
     * Receives the video ID from the list adapter's click.
     */
    private fun openVideo(video: String) {
        val intent = Intent(context, VideoPlayerFullscreenActivity::class.java)
        intent.putExtra("VIDEO_ID", video)
        startActivity(intent)
    }
}
