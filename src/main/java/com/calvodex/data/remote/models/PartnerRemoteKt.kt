/*
 * Maps PartnerTypeRemote to PartnerType by name; the when has no else, so an unmapped constant
 * stops compiling.
 */
@file:JvmName("PartnerRemoteKt")

package com.calvodex.data.remote.models

import com.calvodex.domain.models.PartnerType

fun PartnerTypeRemote.toDomain(): PartnerType = when (this) {
    PartnerTypeRemote.SMALL -> PartnerType.SMALL
    PartnerTypeRemote.MEDIUM -> PartnerType.MEDIUM
    PartnerTypeRemote.LARGE -> PartnerType.LARGE
}
