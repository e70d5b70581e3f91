package t5

// The names this package's callers import, joined to the older screens' shared helpers.
import android.content.Context
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import com.calvodex.domain.models.AppImageType
import com.calvodex.domain.models.Image
import com.calvodex.formulae.common.ui.utils.observeData as observeNonNull
import com.calvodex.formulae.common.ui.utils.setHtml as setFormattedHtml

typealias AndroidUtils = com.calvodex.formulae.common.ui.utils.AndroidUtils
typealias TranslationUtils = com.calvodex.formulae.common.ui.utils.TranslationUtils

fun translate(key: String, translations: Map<String, String>?): String = com.calvodex.formulae.common.ui.utils.translate(key, translations)
@JvmName("translateKey")
fun String.translate(translations: Map<String, String>?): String = com.calvodex.formulae.common.ui.utils.translate(this, translations)
fun <T : Any> observe(liveData: LiveData<out T?>, owner: LifecycleOwner, onChanged: (T) -> Unit = {}) = com.calvodex.formulae.common.ui.utils.observe(liveData, owner, onChanged)
fun <T> LiveData<T>.observeData(owner: LifecycleOwner, onChanged: (T) -> Unit) = observeNonNull(owner, onChanged)
fun List<Image>?.findByType(type: AppImageType): Image? = this?.firstOrNull { it.type == type }
fun getEnglishOrPlaceholder(key: String, translations: Map<String, String>?): String = com.calvodex.formulae.common.ui.utils.getEnglishOrPlaceholder(key, translations)
fun openUrl(context: Context?, url: String?) = com.calvodex.formulae.common.ui.utils.openUrl(context, url)
fun TextView.setHtmlText(html: String) = setFormattedHtml(html)

/** The home shell's bottom navigation: no tab shown selected, or one tab selected. */
object BottomNavUtils {

    /** Shows no item selected (the items stay usable; selecting one checks it again). */
    fun clearSelection(navigation: com.google.android.material.bottomnavigation.BottomNavigationView) {
        val menu = navigation.menu
        menu.setGroupCheckable(0, true, false)
        for (i in 0 until menu.size()) menu.getItem(i).isChecked = false
        menu.setGroupCheckable(0, true, true)
    }

    fun selectItem(navigation: com.google.android.material.bottomnavigation.BottomNavigationView, itemId: Int) {
        navigation.menu.findItem(itemId)?.isChecked = true
    }
}

/** The map pins of the facility kinds: track points get the track pin, everything else the facility pin. */
object SubTypeIcons {
    fun forSubType(subType: com.calvodex.domain.models.SubType): Int =
        if (subType.name.startsWith("TRACK")) com.calvodex.formulae.R.drawable.ic_subtype_track
        else com.calvodex.formulae.R.drawable.ic_subtype_facility
}
