package com.google.android.exoplayer2

import android.net.Uri

/** ExoPlayer's MediaItem builder as the onboarding screen names it: `c_2()` starts, `h` sets the address, `a` builds. */
object k0_2 {
    class c_2 {
        private val builder = MediaItem.Builder()
        fun h(uri: Uri) = apply { builder.setUri(uri) }
        fun a(): MediaItem = builder.build()
    }
}
