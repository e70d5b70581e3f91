package com.calvodex.formulae

import android.content.Context
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent

/**
 * The singleton component, written by hand in the shape Hilt would generate. It is built once by
 * Hilt_FormEApplication. Its provider fields are the bindings that ViewModelFactoryImpl and the
 * activity and service components read; singletons are wrapped in DoubleCheck so that every get()
 * returns the same instance, the others build a new object on every get().
 */
class AppComponent(context: Context) :
    GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint {

    val applicationContextModule = ApplicationContextModule(context.applicationContext)

    /** Gives the bindings the application context. */
    class ApplicationContextModule(val context: Context)

    // One retained component per activity instance, kept across configuration changes by Hilt's
    // ActivityRetainedComponentManager.
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            private var savedStateHandleHolder: SavedStateHandleHolder? = null

            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) =
                apply { savedStateHandleHolder = holder }

            override fun build() = ActivityComponentBuilder(this@AppComponent, checkNotNull(savedStateHandleHolder))
        }

    override fun serviceComponentBuilder(): ServiceComponentBuilder =
        object : ServiceComponentBuilder {
            override fun service(service: android.app.Service) = this

            override fun build(): ServiceComponent = ServiceCImpl(this@AppComponent)
        }

    /** Injects the services that extend a hand-written Hilt base. */
    class ServiceCImpl(val appComponent: AppComponent) : ServiceComponent, GeneratedComponent
}
