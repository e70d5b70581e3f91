package com.calvodex.formulae.common.ui.di

import android.app.Application
import com.calvodex.data.remote.services.ApiServices
import com.calvodex.data.remote.services.PushRegistrationService
import com.calvodex.data.repositories.PushRegistrationRepositoryImpl
import com.calvodex.domain.usecases.PushRegistrationUseCase
import com.calvodex.formulae.FormEApplication
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The older version's component: builds its services, repositories and use cases by hand
 * (no annotation processing), one per application.
 */
class OlderAppComponent(private val application: Application) {

    private val retrofit: Retrofit by lazy {
        ApiServices.retrofit(
            OkHttpClient.Builder().build(),
            GsonConverterFactory.create(ApiServices.gson()),
            RxJava2CallAdapterFactory.create()
        )
    }

    private val pushRegistrationService: PushRegistrationService by lazy {
        retrofit.create(PushRegistrationService::class.java)
    }

    fun pushRegistrationUseCase(): PushRegistrationUseCase =
        PushRegistrationUseCase(PushRegistrationRepositoryImpl(pushRegistrationService))

    companion object {
        @Volatile
        private var instance: OlderAppComponent? = null

        fun of(application: Application): OlderAppComponent =
            instance ?: synchronized(this) {
                instance ?: OlderAppComponent(application).also { instance = it }
            }
    }
}

/** How the older screens reach their component: `(application as FormEApplication).appComponent`. */
val FormEApplication.appComponent: OlderAppComponent
    get() = OlderAppComponent.of(this)
