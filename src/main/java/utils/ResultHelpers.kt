package utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

/** Observes every non-null value for [owner]'s lifetime, handing it on as non-null. */
fun <T : Any> LiveData<out T?>.observeChanges(owner: LifecycleOwner, onChanged: (T) -> Unit) =
    observe(owner) { value -> value?.let(onChanged) }

/** The start-position mark of a result: up when places were gained, down when lost, equal otherwise. */
fun colorFor(result: com.calvodex.domain.models.SessionResult): Int {
    val start = result.startingPosition ?: return com.calvodex.formulae.R.drawable.position_equal_indicator
    return when {
        result.position < start -> com.calvodex.formulae.R.drawable.position_up_indicator
        result.position > start -> com.calvodex.formulae.R.drawable.position_down_indicator
        else -> com.calvodex.formulae.R.drawable.position_equal_indicator
    }
}
