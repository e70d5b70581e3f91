package com.calvodex.formulae

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.LazyClassKeyMap
import javax.inject.Provider

/**
 * Base of the view model component: one per view model owner, built by Hilt's view model factory
 * with the owner's SavedStateHandle. Subclasses map view model class names to their providers;
 * Hilt looks a requested class up by its name in that map.
 */
abstract class ViewModelFactory :
    ViewModelComponent,
    GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    abstract fun viewModelClassProviders(): Map<String, Provider<Any>>

    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
        LazyClassKeyMap.of(viewModelClassProviders()) as Map<Class<*>, Provider<ViewModel>>

    // No view model here takes assisted arguments.
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    companion object {
        /**
         * The implementation names the view models of every feature, so, like the keys of the map,
         * it is reached by its class name: the components compile without it.
         */
        private const val IMPLEMENTATION = "com.calvodex.formulae.ViewModelFactoryImpl"

        fun create(
            appComponent: AppComponent,
            activityRetained: ActivityComponentBuilder,
            viewModelLifecycle: ViewModelLifecycle,
            savedStateHandle: SavedStateHandle,
        ): ViewModelFactory =
            Class.forName(IMPLEMENTATION)
                .getConstructor(
                    AppComponent::class.java,
                    ActivityComponentBuilder::class.java,
                    ViewModelLifecycle::class.java,
                    SavedStateHandle::class.java,
                )
                .newInstance(appComponent, activityRetained, viewModelLifecycle, savedStateHandle) as ViewModelFactory
    }
}
