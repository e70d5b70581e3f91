package utils

// The names this package's callers import, joined to the older screens' shared helpers.
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.calvodex.domain.models.Image
import com.google.android.material.tabs.TabLayout
import com.calvodex.formulae.common.ui.utils.addOnPageSelectedListener as pageSelected
import com.calvodex.formulae.common.ui.utils.addTabSelectedListener as tabSelected
import com.calvodex.formulae.common.ui.utils.applyDrawable as applyStartDrawable
import com.calvodex.formulae.common.ui.utils.color as colorOf
import com.calvodex.formulae.common.ui.utils.drawable as drawableOf
import com.calvodex.formulae.common.ui.utils.getColorCompat as colorCompat
import com.calvodex.formulae.common.ui.utils.getDrawableCompat as drawableCompat
import com.calvodex.formulae.common.ui.utils.inflate as inflateChild
import com.calvodex.formulae.common.ui.utils.intentFor as intentOf
import com.calvodex.formulae.common.ui.utils.isRightToLeft as rtl
import com.calvodex.formulae.common.ui.utils.observeData as observeNonNull
import com.calvodex.formulae.common.ui.utils.setTabs as tabs
import com.calvodex.formulae.common.ui.utils.showMessage as message
import com.calvodex.formulae.common.ui.utils.showToast as toast
import com.calvodex.formulae.common.ui.utils.translate as translated

typealias AndroidUtils = com.calvodex.formulae.common.ui.utils.AndroidUtils
typealias LiveDataExtensions = com.calvodex.formulae.common.ui.utils.LiveDataExtensions
typealias NavigationHelper = com.calvodex.formulae.common.ui.utils.NavigationHelper
typealias TranslationUtils = com.calvodex.formulae.common.ui.utils.TranslationUtils
typealias TextViewExtensions = com.calvodex.formulae.common.ui.utils.TextViewExtensions

fun translate(key: String, translations: Map<String, String>?): String = com.calvodex.formulae.common.ui.utils.translate(key, translations)
@JvmName("translateKey")
fun String.translate(translations: Map<String, String>?): String = translated(translations)
fun getTranslation(key: String, translations: Map<String, String>?): String = com.calvodex.formulae.common.ui.utils.translate(key, translations)
fun <T : Any> observe(liveData: LiveData<out T?>, owner: LifecycleOwner, onChanged: (T) -> Unit) = com.calvodex.formulae.common.ui.utils.observe(liveData, owner, onChanged)
fun <T> LiveData<T>.observeData(owner: LifecycleOwner, onChanged: (T) -> Unit) = observeNonNull(owner, onChanged)
fun <T : Any> LiveData<out T?>.observeChanges(owner: LifecycleOwner, onChanged: (T) -> Unit) =
    observe(owner) { value -> value?.let(onChanged) }
fun ViewPager.addOnPageSelectedListener(onSelected: (Int) -> Unit) = pageSelected(onSelected)
fun TabLayout.addTabSelectedListener(onSelected: (TabLayout.Tab) -> Unit) = tabSelected(onSelected)
fun TabLayout.setTabs(vararg titles: String) = tabs(*titles)
fun TextView.applyDrawable(drawable: Drawable?) = applyStartDrawable(drawable)
fun Context.color(resId: Int): Int = colorOf(resId)
fun Context.drawable(resId: Int): Drawable? = drawableOf(resId)
fun Context.getColorCompat(resId: Int): Int = colorCompat(resId)
fun Context.getDrawableCompat(resId: Int): Drawable? = drawableCompat(resId)
fun getColor(context: Context, resId: Int): Int = com.calvodex.formulae.common.ui.utils.getColor(context, resId)
fun getTintColor(context: Context, resId: Int): Int = com.calvodex.formulae.common.ui.utils.getTintColor(context, resId)
fun ViewGroup.inflate(layoutId: Int) = inflateChild(layoutId)
fun Context.intentFor(cls: Class<*>, vararg extras: Pair<String, Any?>) = intentOf(cls, *extras)
fun Activity.isRightToLeft(): Boolean = rtl()
val List<Image>.firstImage: Image? get() = firstOrNull()
fun List<Image>.primaryImage(): Image? = firstOrNull()
fun Activity.showMessage(text: String) = message(text)
fun Context.showToast(text: String) = toast(text)

/** The older screens' dependencies from any context (`userSettings().language()`). */
fun Context.dependencies() = com.calvodex.formulae.common.ui.utils.AndroidUtils.appComponent(this)

/** The start-position mark of a result: up when places were gained, down when lost, equal otherwise. */
fun colorFor(result: com.calvodex.domain.models.SessionResult): Int {
    val start = result.startingPosition ?: return com.calvodex.formulae.R.drawable.position_equal_indicator
    return when {
        result.position < start -> com.calvodex.formulae.R.drawable.position_up_indicator
        result.position > start -> com.calvodex.formulae.R.drawable.position_down_indicator
        else -> com.calvodex.formulae.R.drawable.position_equal_indicator
    }
}
