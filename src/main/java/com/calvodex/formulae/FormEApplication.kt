package com.calvodex.formulae

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class FormEApplication : Hilt_FormEApplication() {

    override fun onCreate() {
        super.onCreate()
    }
}
