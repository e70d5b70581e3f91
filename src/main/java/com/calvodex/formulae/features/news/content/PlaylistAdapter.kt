/*
 * Shows a playlist's videos in a RecyclerView. [setItems] replaces the whole list and redraws
 * every row. Each bound row loads the poster, sets the name and the duration, and reports the
 * video's id on tap. The adapter copies the videos into its own list, so later changes to the
 * caller's list do not show until setItems is called again.
 */
package com.calvodex.formulae.features.news.content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.domain.models.VideoItem
import com.calvodex.formulae.R
import com.calvodex.formulae.common.extensions.loadImage
import java.util.concurrent.TimeUnit

/** The videos of a playlist: poster, name and duration; a tap hands the video's id to [onVideoClick]. */
class PlaylistAdapter(private val onVideoClick: (String) -> Unit) : RecyclerView.Adapter<PlaylistAdapter.VideoHolder>() {

    class VideoHolder(view: View) : RecyclerView.ViewHolder(view)

    private val items = ArrayList<VideoItem>()

    fun setItems(videos: List<VideoItem>) {
        items.clear()
        items.addAll(videos)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VideoHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_playlist_video, parent, false))

    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        val video = items[position]
        with(holder.itemView) {
            findViewById<ImageView>(R.id.playlistVideoThumb).loadImage(video.thumb)
            findViewById<TextView>(R.id.playlistVideoName).text = video.name
            // duration is in milliseconds: shown as m:ss
            val seconds = TimeUnit.MILLISECONDS.toSeconds(video.duration.toLong())
            // Minutes are not capped at 59: 125000 ms gives 125 s, shown as "2:05", and 3725000 ms
            // shows as "62:05".
            findViewById<TextView>(R.id.playlistVideoDuration).text = String.format("%d:%02d", seconds / 60, seconds % 60)
            setOnClickListener { onVideoClick(video.id) }
        }
    }
}
