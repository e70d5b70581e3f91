package ab

import android.content.Context
import com.google.android.exoplayer2.util.Util

/** ExoPlayer's Util as the onboarding screen names it. */
object o0_2 {
    /** User agent for the app's media requests (Util.getUserAgent). */
    fun f0(context: Context, applicationName: String): String = Util.getUserAgent(context, applicationName)
}
