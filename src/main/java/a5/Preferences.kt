package a5

import android.content.Context
import com.calvodex.domain.preferences.AppPreferences

/** The app's stored settings as the alarm receiver names them. */
class Preferences(context: Context) {
    private val preferences = AppPreferences(context)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)
}
