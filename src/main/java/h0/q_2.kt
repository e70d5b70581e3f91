package h0

import android.app.Activity
import androidx.core.app.ShareCompat

/** The share-sheet builder as the home shell names it (ShareCompat.IntentBuilder). */
class q_2 private constructor(private val builder: ShareCompat.IntentBuilder) {

    /** MIME type of what is shared. */
    fun g(type: String) = apply { builder.setType(type) }

    /** Title of the chooser. */
    fun e(title: CharSequence?) = apply { builder.setChooserTitle(title) }

    /** The shared text. */
    fun f(text: CharSequence?) = apply { builder.setText(text) }

    /** Opens the chooser. */
    fun h() = builder.startChooser()

    companion object {
        fun c(activity: Activity) = q_2(ShareCompat.IntentBuilder(activity))
    }
}
