/*
 * Partner importance levels, which Gson reads from the JSON strings Small, Medium and Large.
 */
package com.calvodex.data.remote.models

import com.google.gson.annotations.SerializedName

enum class PartnerTypeRemote {
    @SerializedName("Small")
    SMALL,
    @SerializedName("Medium")
    MEDIUM,
    @SerializedName("Large")
    LARGE
}
