/*
 * A video tile with a placeholder image and a title. bindVideo fills both and makes the image pass
 * a full video URL to onUrlClick instead of opening it here.
 */
package com.calvodex.formulae.common.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.calvodex.formulae.R
import com.calvodex.formulae.common.extensions.loadImage

class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_video_player, this)

        // Keeps the tile at least this tall, even before an image has loaded.
        minimumHeight = resources.getDimensionPixelOffset(R.dimen.min_video_height)
    }

    fun bindVideo(imageUrl: String?, videoUrl: String?, title: String, onUrlClick: ((String) -> Unit)?) {
        // With a null videoUrl nothing is bound, so any image, title and click listener from an
        // earlier call stay as they were.
        if (videoUrl != null) {

            findViewById<ImageView>(R.id.placeholderVideoImage).apply {
                loadImage(imageUrl, crossFade = true)
            }

            findViewById<TextView>(R.id.videoTitleTv).apply {
                text = title
            }

            findViewById<ImageView>(R.id.placeholderVideoImage).apply {
                setOnClickListener {
                    // videoUrl is appended unchanged as the path after a fixed base address.
                    onUrlClick?.invoke("https://www.racing-series.example/$videoUrl")
                }
            }
        }
    }
}
