package com.calvodex.formulae

import com.calvodex.formulae.common.fdp.FdpModule
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class FormEApplication : Hilt_FormEApplication() {

    override fun onCreate() {
        super.onCreate()
        // The fan-data platform must run before its push service gets a message or a new token.
        FdpModule.provideFanDataPlatform(this)
    }
}
