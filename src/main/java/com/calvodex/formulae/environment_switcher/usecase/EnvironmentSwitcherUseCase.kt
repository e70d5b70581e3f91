/*
 * Switches the app to another Environment and restarts it. A null or unchanged choice returns at
 * once; otherwise the new value is saved through EnvironmentUseCase before the launch activity is
 * started in a fresh task and the process exits.
 */
package com.calvodex.formulae.environment_switcher.usecase

import android.content.Intent
import android.content.pm.PackageManager

import com.calvodex.formulae.common_domain.entity.Environment
import com.calvodex.formulae.common_domain.usecase.ContextHolder
import com.calvodex.formulae.common_domain.usecase.EnvironmentUseCase
import com.calvodex.formulae.sso_domain.usecase.DeleteAccountUseCase
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase

import kotlinx.coroutines.delay

class EnvironmentSwitcherUseCase(
    val environmentUseCase: EnvironmentUseCase,
    private val appRestarter: ContextHolder,
    signOutUseCase: DeleteAccountUseCase,
    isUserAuthorizedUseCase: IsLoggedInUseCase,
) {
    suspend fun switchEnvironment(environment: Environment?) {
        val currentEnvironment = environmentUseCase.environment.get()

        if (environment == null || environment == currentEnvironment) {
            return
        }

        environmentUseCase.environment.setEnvironment(environment)
        // Suspends 100 ms between saving the environment and restarting.
        delay(100)
        // Restart the app so the new environment takes effect
        val packageManager: PackageManager = appRestarter.context.packageManager
        // With no launch intent for the package, the environment stays saved but no restart
        // happens.
        packageManager.getLaunchIntentForPackage(appRestarter.context.packageName)
            ?.let { intent ->
                val mainIntent = Intent.makeRestartActivityTask(intent.component)
                appRestarter.context.startActivity(mainIntent)
                // Ends the process right after starting the new task, so nothing built under the
                // old environment stays in memory.
                Runtime.getRuntime().exit(0)
            }
    }
}
