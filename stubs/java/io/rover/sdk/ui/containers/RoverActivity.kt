// Stand-in for the Rover SDK (io.rover.sdk): the activity that shows a Rover experience. Here it only shows the
// experience's id or link (experiences are content of the Rover service, which is not rebuilt).
package io.rover.sdk.ui.containers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

open class RoverActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = intent.getStringExtra(EXPERIENCE_ID) ?: intent.data?.toString() ?: ""
        })
    }

    companion object {
        /** The app's name for the deep-link intent: an experience opened by its link. */
        @JvmStatic
        fun c(packageContext: Context, uri: Uri, campaignId: String?): Intent =
            Intent(packageContext, RoverActivity::class.java).setData(uri).putExtra(CAMPAIGN_ID, campaignId)

        /** The app's name for [makeIntent] with an experience id. */
        @JvmStatic
        fun d(packageContext: Context, experienceId: String, campaignId: String?): Intent =
            makeIntent(packageContext, experienceId, campaignId)

        private const val EXPERIENCE_ID = "EXPERIENCE_ID"
        private const val CAMPAIGN_ID = "CAMPAIGN_ID"

        @JvmStatic
        @JvmOverloads
        fun makeIntent(
            packageContext: Context,
            experienceId: String,
            campaignId: String? = null,
            activityClass: Class<out Activity> = RoverActivity::class.java
        ): Intent = Intent(packageContext, activityClass)
            .putExtra(EXPERIENCE_ID, experienceId)
            .putExtra(CAMPAIGN_ID, campaignId)

        @JvmStatic
        @JvmOverloads
        fun makeIntent(
            packageContext: Context,
            experienceUrl: Uri,
            campaignId: String? = null,
            activityClass: Class<out Activity> = RoverActivity::class.java
        ): Intent = Intent(packageContext, activityClass)
            .setData(experienceUrl)
            .putExtra(CAMPAIGN_ID, campaignId)
    }
}
