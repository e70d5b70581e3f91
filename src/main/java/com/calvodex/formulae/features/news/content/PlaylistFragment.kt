/*
 * Loads one Brightcove playlist by the id in the fragment arguments and lists its videos, opening
 * a fullscreen player for the video that is tapped. setupViews starts the spinner, builds a
 * Catalog on the fragment's event emitter and requests the playlist. The asynchronous callback
 * turns each video into a VideoItem, stops the spinner, and installs a fresh PlaylistAdapter and a
 * vertical layout manager on the recycler.
 */
package com.calvodex.formulae.features.news.content

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.PlaylistListener
import com.brightcove.player.event.EventEmitterImpl
import com.brightcove.player.model.Playlist
import com.calvodex.domain.models.VideoItem
import com.calvodex.formulae.R
import com.calvodex.formulae.common.ui.base.BaseFragment
import com.calvodex.formulae.common.ui.utils.ArgumentProperty
import com.calvodex.formulae.common.ui.views.LoadingIndicator
import androidx.recyclerview.widget.RecyclerView

class PlaylistFragment : BaseFragment() {

    private lateinit var playlistAdapter: PlaylistAdapter
    /**
     * One emitter per fragment instance, passed to each Catalog built in setupViews.
     */
    private val eventEmitter = EventEmitterImpl()

    /**
     * Read from the fragment arguments, with null as the default; when it is null, setupViews
     * makes no playlist request.
     */
    val id: String? by ArgumentProperty(null, String::class)

    /**
     * Receives a video id from the adapter and passes it to the fullscreen player activity as
     * "VIDEO_ID".
     */
    private fun launchVideoPlayer(id: String) {
        val intent = Intent(requireContext(), VideoPlayerFullscreenActivity::class.java)
        intent.putExtra("VIDEO_ID", id)
        startActivity(intent)
    }


    override fun setupViews() {
        requireView().findViewById<LoadingIndicator>(R.id.playlist_reload_spn).startSpinning()

        val playListEdge = Catalog.Builder(eventEmitter, "YOUR_BRIGHTCOVE_ACCOUNT_ID")
            .setBaseURL("https://edge.api.brightcove.com/playback/v1")
            .setPolicy("YOUR_BRIGHTCOVE_POLICY_KEY")
            .build()

        id?.let { it ->
            playListEdge.findPlaylistByID(it, object : PlaylistListener() {
                override fun onPlaylist(playlist: Playlist?) {
                    // The callback can arrive after the view is gone, when requireView would
                    // throw, so a null playlist or a missing view leaves the screen untouched.
                    if (playlist != null && view != null) {
                        requireView().findViewById<LoadingIndicator>(R.id.playlist_reload_spn).stopSpinning()
                        val playlistArray = ArrayList<VideoItem>()
                        // Each video becomes a VideoItem built from its poster image as a string,
                        // its duration, name and id, and an empty list, keeping the playlist
                        // order.
                        playlist.videos.forEach {
                            playlistArray.add(
                                VideoItem(
                                    it.posterImage.toString(),
                                    it.duration,
                                    it.name,
                                    it.id,
                                    ArrayList()
                                )
                            )
                        }

                        // Every callback creates a new adapter and replaces both the recycler's
                        // adapter and its layout manager.
                        playlistAdapter = PlaylistAdapter(::launchVideoPlayer).apply {
                            setItems(playlistArray)
                        }
                        requireView().findViewById<RecyclerView>(R.id.recycler_videos).adapter = playlistAdapter
                        requireView().findViewById<RecyclerView>(R.id.recycler_videos).layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false)
                    }
                }
            })
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setupTranslations() = Unit

    override fun getLayoutId() = R.layout.fragment_playlist
}
