/*
 * Hand-written binding of the video list screen. Its FrameLayout root's child views, including a
 * playlist card bound through its own binding, are looked up once when the binding is created.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvodex.formulae.R

/** View binding of layout/video_list.xml (the build makes no bindings, so it is written out). */
class VideoListBinding private constructor(val root: android.widget.FrameLayout) {
    val scrollView: androidx.core.widget.NestedScrollView = root.findViewById(R.id.scrollView)
    val contentView: android.widget.LinearLayout = root.findViewById(R.id.contentView)
    val titleView: android.widget.TextView = root.findViewById(R.id.titleView)
    /**
     * The card's include id is looked up in this root and its view handed to the card binding.
     * That binding casts it to LinearLayout and searches only inside it.
     */
    val playlistCard: ViewPlaylistCardBinding = ViewPlaylistCardBinding.bind(root.findViewById(R.id.playlistCard))
    val openPlayerButton: android.widget.Button = root.findViewById(R.id.openPlayerButton)
    val tagsRecyclerView: androidx.recyclerview.widget.RecyclerView = root.findViewById(R.id.tagsRecyclerView)
    val recyclerView: androidx.recyclerview.widget.RecyclerView = root.findViewById(R.id.recyclerView)
    val stateView: com.calvodex.formulae.common.ui.views.ErrorView = root.findViewById(R.id.stateView)

    companion object {
        // Throws ClassCastException unless the view is a FrameLayout.
        fun bind(view: View): VideoListBinding = VideoListBinding(view as android.widget.FrameLayout)
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VideoListBinding {
            // Inflates detached and then adds the view to the parent by hand, so bind gets the
            // layout root, not the parent.
            val view = inflater.inflate(R.layout.video_list, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }
        fun inflate(inflater: LayoutInflater): VideoListBinding = inflate(inflater, null, false)
    }
}
