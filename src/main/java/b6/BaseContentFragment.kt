package b6

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * Base of the paged content lists (news, media): can reload its content when the device comes back
 * online ([enableUpdateOnConnectionStateChanged]), through [onConnectionRestored].
 */
abstract class BaseContentFragment : com.calvodex.formulae.common.ui.base.BaseFragment() {

    private var receiver: BroadcastReceiver? = null

    /** Called when the network is available again; nothing by default. */
    open fun onConnectionRestored() {}

    @Suppress("DEPRECATION")
    fun enableUpdateOnConnectionStateChanged() {
        if (receiver != null) return
        val context = context ?: return
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (manager.activeNetworkInfo?.isConnected == true) onConnectionRestored()
            }
        }.also { context.registerReceiver(it, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)) }
    }

    override fun onDestroyView() {
        receiver?.let { context?.unregisterReceiver(it) }
        receiver = null
        super.onDestroyView()
    }

    /** Shows or hides the shell's title bar for this screen. */
    fun setTitle(visible: Boolean) = updateToolbar(visible)
}
