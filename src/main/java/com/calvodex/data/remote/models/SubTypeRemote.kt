/*
 * Maps numeric subtype codes from JSON to named constants. Gson matches the incoming value's text
 * against each SerializedName, so 9 or "9" reads as CAR_PARKS, and writing CAR_PARKS emits "9". A
 * code with no matching name, such as 41, reads as null rather than failing.
 */
package com.calvodex.data.remote.models

import com.google.gson.annotations.SerializedName

/**
 * Each constant's SerializedName string equals its ordinal, running 0 to 40 in declaration order. Reordering
 * or inserting constants breaks that match, so new ones go at the end with the next number.
 */
enum class SubTypeRemote {
    /**
     * Code 0 is a real entry, so it arrives as NONE, which is distinct from the null that an
     * unknown code gives.
     */
    @SerializedName("0") NONE,
    @SerializedName("1") GIANT_SCREENS,
    @SerializedName("2") INFORMATION_DESK,
    @SerializedName("3") EVENT_ACCESS,
    @SerializedName("4") EMERGENCY_EXIT,
    @SerializedName("5") EMOTION_CLUB,
    @SerializedName("6") VIP_DROP_OFF,
    @SerializedName("7") AMBULANCE,
    @SerializedName("8") FIRST_AID,
    @SerializedName("9") CAR_PARKS,
    @SerializedName("10") TICKET_DESK,
    @SerializedName("11") PODIUM,
    @SerializedName("12") RACE_SUITE,
    @SerializedName("13") ACCESSIBLE_PLATFORM,
    @SerializedName("14") FORMULA_E_STORE,
    @SerializedName("15") TOILET,
    @SerializedName("16") TRACK,
    @SerializedName("17") TRACK_TURN,
    @SerializedName("18") TRACK_PIT_LANE,
    @SerializedName("19") TRACK_START,
    @SerializedName("20") TRACK_GARAGE,
    @SerializedName("21") ENTRY_POINT,
    @SerializedName("22") BRIDGES_GATEWAY,
    @SerializedName("23") ACCREDITATION_CENTRE,
    @SerializedName("24") TAXI_STAND,
    @SerializedName("25") BIKE_STAND,
    @SerializedName("26") CASH_MACHINE,
    @SerializedName("27") MEETING_POINT,
    @SerializedName("28") GRANDSTAND,
    @SerializedName("29") E_VILLAGE_LOGO,
    @SerializedName("30") RACE_SUITES_LOGO,
    @SerializedName("31") SHUTTLE_BUS,
    @SerializedName("32") ELEVATOR,
    @SerializedName("33") WATER_STATION,
    @SerializedName("34") BIKE_VALET,
    /**
     * TRACK_FINISH takes 35, away from the TRACK codes 16 to 20, because its place in the list
     * must equal its number.
     */
    @SerializedName("35") TRACK_FINISH,
    @SerializedName("36") PREMIUM_HOSPITALITY,
    @SerializedName("37") PRAYER_SPACE,
    @SerializedName("38") CONCERT_STAGE,
    @SerializedName("39") FORMULA_STAGE,
    @SerializedName("40") FIRST_AID_SAUDI
}
