package w5

import android.content.Context
import com.calvodex.formulae.common.ui.utils.NavigationHelper

/** Pages the home shell opens outside the app (in the browser). */
object ExternalLinks {
    fun open(context: Context, url: String) = NavigationHelper.openUrl(context, url)
}
