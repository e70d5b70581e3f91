package com.calvodex.formulae.common.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.calvodex.domain.models.PushRegistrationData
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.common.ui.di.appComponent
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException

class PushRegistrationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    private val registrationUseCase = (context.applicationContext as FormEApplication)
        .appComponent
        .pushRegistrationUseCase()

    override fun doWork(): Result {
        // Retry unless the registration callbacks or the errors below say otherwise
        var result: Result = Result.retry()
        try {
            // getAdvertisingIdInfo blocks on Play services, so it must run off the main thread;
            // doWork runs on the Worker's background thread.
            val idInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
            // Missing input keys come through as null tokens and topics, which give no data.
            val pushToken = inputData.getString("push_id")
            val topic = inputData.getString("topic")
            val data = idInfo.buildPushRegistrationData(pushToken, topic) { info, token, topic ->
                val advertisingId = info.id
                if (advertisingId != null) {
                    PushRegistrationData(
                        advertisingId,
                        token,
                        topic
                    )
                } else {
                    null
                }
            }

            // No advertising id, token or topic means the data is null, and the work fails for good
            // instead of retrying.
            data?.let { tokenData ->
                registrationUseCase.registerToken(tokenData, {
                    result = Result.success()
                }, {
                    result = Result.retry()
                })
            } ?: run { result = Result.failure() }

        } catch (e: IOException) {
            result = Result.retry()
        } catch (e: GooglePlayServicesRepairableException) {
            result = Result.retry()
        } catch (e: GooglePlayServicesNotAvailableException) {
            // Play services being absent ends the work with failure. The repairable case and I/O
            // errors above are retried instead.
            result = Result.failure()
        }
        return result
    }

    companion object
}
