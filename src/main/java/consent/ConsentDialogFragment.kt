/*
 * Builds a two-button alert dialog whose texts are looked up through TranslationUtils, using an
 * optional translations map that newInstance stores in the fragment arguments. Either button
 * writes two booleans through AppPreferences: the chosen notification setting and a flag saying
 * the question was asked.
 */
package consent

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.calvodex.domain.preferences.AppPreferences
import com.calvodex.formulae.common.ui.utils.TranslationUtils
import java.io.Serializable

/**
 * Asks whether the app may send notifications. Either answer is stored (the notifications setting) and
 * marks the question as asked ("dialog_consent_shown"), so it is not shown again.
 */
class ConsentDialogFragment : DialogFragment() {

    /**
     * Is null when there are no arguments, no entry, or the stored value is not a Map. The cast
     * checks only for Map, not its element types, hence the unchecked suppression.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val translations: Map<String, String>?
        get() = arguments?.getSerializable(ARG_TRANSLATIONS) as? Map<String, String>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val prefs = AppPreferences(requireContext())
        // Writes the choice first, then the shown flag. Both writes happen only on a button press,
        // so closing the dialog any other way stores nothing.
        fun answer(allowed: Boolean) {
            prefs.putBoolean(allowed, KEY_NOTIFICATIONS_ENABLED)
            prefs.putBoolean(true, KEY_CONSENT_SHOWN)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(TranslationUtils.translate("notifications_consent_title", translations))
            .setMessage(TranslationUtils.translate("notifications_consent_message", translations))
            .setPositiveButton(TranslationUtils.translate("allow", translations)) { _, _ -> answer(true) }
            .setNegativeButton(TranslationUtils.translate("not_now", translations)) { _, _ -> answer(false) }
            .create()
    }

    /** Shows the dialog (the onboarding screen's name for [show]). */
    fun i2(manager: FragmentManager, tag: String?) = show(manager, tag)

    companion object {
        const val KEY_CONSENT_SHOWN = "dialog_consent_shown"
        const val KEY_NOTIFICATIONS_ENABLED = "notifications_enabled"
        private const val ARG_TRANSLATIONS = "translations"

        // The map is copied into a HashMap because the Map interface is not Serializable. A null
        // map stays null, and each translate call then gets null as its map.
        fun newInstance(translations: Map<String, String>?) = ConsentDialogFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_TRANSLATIONS, translations?.let { HashMap(it) } as Serializable?) }
        }
    }
}
