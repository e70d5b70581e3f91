/*
 * Helpers for runtime permissions. requestPermission shows a rationale first when the system asks
 * for one and requests the permission on OK. isPermissionGranted reads the result arrays of a
 * permission callback. PermissionDeniedDialog shows a refusal message and can finish its activity
 * when dismissed. PermissionUtils checks whether location providers are on.
 */
package helpers

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment

/** Runtime permission requests of the older screens. */
object PermissionRequester {

    /** Asks for [permission]; when the system says a reason should be shown first, shows [rationale] titled [title], then asks. */
    @Suppress("UNUSED_PARAMETER")
    fun requestPermission(
        activity: Activity, requestCode: Int, permission: String, finishActivity: Boolean,
        rationale: String, title: String
    ) {
        // Here the request waits for OK. Closing the rationale any other way makes no request, so
        // no result callback arrives.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            AlertDialog.Builder(activity).setTitle(title).setMessage(rationale)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
                }
                .show()
        } else {
            // The outcome arrives in the activity's onRequestPermissionsResult under requestCode.
            ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        }
    }

    /**
     * Matches entries by index because the two arrays are parallel. getOrNull guards against a
     * shorter grantResults, and empty arrays, as from a cancelled request, give false.
     */
    fun isPermissionGranted(permissions: Array<out String>, grantResults: IntArray, permission: String): Boolean =
        permissions.indices.any { permissions[it] == permission && grantResults.getOrNull(it) == PackageManager.PERMISSION_GRANTED }

    /** Tells that a permission was refused; closes the activity on dismissal when asked to. */
    class PermissionDeniedDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Throws unless the dialog was built through newInstance or given arguments in some
            // other way.
            val args = requireArguments()
            return AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_MESSAGE))
                .setPositiveButton(android.R.string.ok, null)
                .create()
        }

        /**
         * Arguments survive recreation, so the finish flag still applies after a rotation. When
         * the fragment has no activity, nothing is finished.
         */
        override fun onDismiss(dialog: android.content.DialogInterface) {
            super.onDismiss(dialog)
            if (arguments?.getBoolean(ARG_FINISH) == true) activity?.finish()
        }

        companion object {
            private const val ARG_FINISH = "finish"
            private const val ARG_TITLE = "title"
            private const val ARG_MESSAGE = "message"

            /**
             * Sets the three arguments that onCreateDialog and onDismiss read.
             */
            fun newInstance(finishActivity: Boolean, title: String, message: String) = PermissionDeniedDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_FINISH, finishActivity)
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                }
            }
        }
    }
}

object PermissionUtils {
    /** Whether the device's location (GPS or network) is switched on. */
    fun isLocationEnabled(context: Context): Boolean {
        // A missing location service gives false rather than a crash.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        // Either provider is enough; with network on and GPS off, the result is true.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
