package com.calvodex.data.mappers

import com.calvodex.data.remote.models.PushRegistrationRemote
import com.calvodex.domain.models.PushRegistrationData

/** Converts the push registration to its request body. */
object PushRegistrationMapper {
    @JvmStatic
    fun toRemote(data: PushRegistrationData): PushRegistrationRemote =
        PushRegistrationRemote(deviceID = data.deviceID, pushID = data.pushID, topic = data.topic)
}
