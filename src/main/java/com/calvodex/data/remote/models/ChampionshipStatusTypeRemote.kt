/*
 * Championship status as sent on the wire; Gson matches the capitalised names, such as "Active".
 */
package com.calvodex.data.remote.models

import com.google.gson.annotations.SerializedName

enum class ChampionshipStatusTypeRemote(val value: String) {
    @SerializedName("Past")
    PAST("Past"),

    @SerializedName("Active")
    ACTIVE("Active"),

    @SerializedName("Future")
    FUTURE("Future"),
}
