package extensions

// The names this package's callers import, joined to the older screens' shared helpers.
import android.content.Context
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.calvodex.domain.models.Image
import com.calvodex.formulae.common.ui.utils.addOnPageSelectedListener as pageSelected
import com.calvodex.formulae.common.ui.utils.dimen as dimenOf
import com.calvodex.formulae.common.ui.utils.observeData as observeValues
import com.calvodex.formulae.common.ui.utils.observeWith as observeAll
import com.calvodex.formulae.common.ui.utils.setHtml as setFormattedHtml

typealias AndroidUtils = com.calvodex.formulae.common.ui.utils.AndroidUtils
typealias DimensionUtils = com.calvodex.formulae.common.ui.utils.DimensionUtils
typealias LiveDataExtensions = com.calvodex.formulae.common.ui.utils.LiveDataExtensions
typealias TranslationUtils = com.calvodex.formulae.common.ui.utils.TranslationUtils

fun translate(key: String, translations: Map<String, String>?): String = com.calvodex.formulae.common.ui.utils.translate(key, translations)
fun ViewPager.addOnPageSelectedListener(onSelected: (Int) -> Unit) = pageSelected(onSelected)
fun Context.dimen(resId: Int): Int = dimenOf(resId)
fun List<Image>.mainImage(): Image? = firstOrNull()
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, onChanged: (T) -> Unit) = observeValues(owner, onChanged)
fun <T> LiveData<T>.observeWith(owner: LifecycleOwner, onChanged: (T) -> Unit) = observeAll(owner, onChanged)
fun TextView.setFormattedText(html: String) = setFormattedHtml(html)

/** The partners of one size, by their sort order. */
fun List<com.calvodex.domain.models.Partner>.orderByType(type: com.calvodex.domain.models.PartnerType) =
    filter { it.partnerType == type }.sortedBy { it.sortOrder }

/** The type of the zone the event belongs to (null when it has no zone). */
val com.calvodex.domain.models.Event.zoneType: com.calvodex.domain.models.ZoneType? get() = zone?.zoneType
