package media

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.domain.models.VideoItem

/** The video filter chips ("All" first); a tap filters by the tag. */
class TagsAdapter(private val onTag: (String) -> Unit) : RecyclerView.Adapter<TagsAdapter.Holder>() {

    private val tags = ArrayList<String>()

    /** The tags of the first page: "All" and these. */
    fun setAllItems(items: List<String>) {
        tags.clear()
        tags.add(ALL)
        tags.addAll(items)
        notifyDataSetChanged()
    }

    /** Tags of a later page, added after the others (repeats skipped). */
    fun setItems(items: List<String>) {
        items.filterNot { it in tags }.distinct().takeIf { it.isNotEmpty() }?.let {
            val start = tags.size
            tags.addAll(it)
            notifyItemRangeInserted(start, it.size)
        }
    }

    override fun getItemCount() = tags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val tag = tags[position]
        holder.text.text = tag
        holder.text.setOnClickListener { onTag(tag) }
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private companion object {
        const val ALL = "All"
    }
}

/** The videos of the list (name and length); a tap opens the video (by its id). */
class VideoListAdapter(private val onClick: (String) -> Unit) : RecyclerView.Adapter<VideoListAdapter.Holder>() {

    private val videos = ArrayList<VideoItem>()

    /** Replaces the list. */
    fun setAllItems(items: List<VideoItem>) {
        videos.clear()
        videos.addAll(items)
        notifyDataSetChanged()
    }

    /** Adds a later page. */
    fun setItems(items: List<VideoItem>) {
        val start = videos.size
        videos.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    override fun getItemCount() = videos.size

    override fun getItemId(position: Int): Long = videos[position].id.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val video = videos[position]
        holder.text.text = "${video.name} ${video.duration / 60000}:${"%02d".format((video.duration % 60000) / 1000)}"
        holder.text.setOnClickListener { onClick(video.id) }
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
