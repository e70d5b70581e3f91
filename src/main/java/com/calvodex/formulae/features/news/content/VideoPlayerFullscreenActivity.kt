/*
 * Reads VIDEO_ID from the launching intent, sets a Media toolbar whose back arrow acts as a back
 * press, and places a VideoPlayerFragment for that ID in the player frame.
 */
package com.calvodex.formulae.features.news.content

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.calvodex.formulae.R
import com.calvodex.formulae.common.ui.views.FormulaEToolbar

class VideoPlayerFullscreenActivity : AppCompatActivity() {

    private var videoId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.extras?.apply {
            videoId = getString("VIDEO_ID") ?: ""
        }
        setContentView(R.layout.activity_player)
        super.onCreate(savedInstanceState)
        // A missing or blank ID only shows a toast, and the toolbar and player are left unset.
        if (videoId.isBlank()) {
            Toast.makeText(this,"Wrong video ID", Toast.LENGTH_SHORT).show()
            return
        }

        findViewById<FormulaEToolbar>(R.id.titleView).apply {
            title = "Media"
            startImage = R.drawable.arrow_back
            onStartImageClickListener = {
                onBackPressed()
            }
        }

        fragmentManager.beginTransaction()
            .replace(R.id.playerFrame, VideoPlayerFragment.newInstance(videoId))
            .commit()
    }
}
