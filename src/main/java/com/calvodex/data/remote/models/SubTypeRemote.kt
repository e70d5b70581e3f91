package com.calvodex.data.remote.models

import hg.c_2

/**
 * Each constant's c_2 string equals its ordinal, running 0 to 40 in declaration order. Reordering
 * or inserting constants breaks that match, so new ones go at the end with the next number.
 */
enum class SubTypeRemote {
    @c_2("0") NONE,
    @c_2("1") GIANT_SCREENS,
    @c_2("2") INFORMATION_DESK,
    @c_2("3") EVENT_ACCESS,
    @c_2("4") EMERGENCY_EXIT,
    @c_2("5") EMOTION_CLUB,
    @c_2("6") VIP_DROP_OFF,
    @c_2("7") AMBULANCE,
    @c_2("8") FIRST_AID,
    @c_2("9") CAR_PARKS,
    @c_2("10") TICKET_DESK,
    @c_2("11") PODIUM,
    @c_2("12") RACE_SUITE,
    @c_2("13") ACCESSIBLE_PLATFORM,
    @c_2("14") FORMULA_E_STORE,
    @c_2("15") TOILET,
    @c_2("16") TRACK,
    @c_2("17") TRACK_TURN,
    @c_2("18") TRACK_PIT_LANE,
    @c_2("19") TRACK_START,
    @c_2("20") TRACK_GARAGE,
    @c_2("21") ENTRY_POINT,
    @c_2("22") BRIDGES_GATEWAY,
    @c_2("23") ACCREDITATION_CENTRE,
    @c_2("24") TAXI_STAND,
    @c_2("25") BIKE_STAND,
    @c_2("26") CASH_MACHINE,
    @c_2("27") MEETING_POINT,
    @c_2("28") GRANDSTAND,
    @c_2("29") E_VILLAGE_LOGO,
    @c_2("30") RACE_SUITES_LOGO,
    @c_2("31") SHUTTLE_BUS,
    @c_2("32") ELEVATOR,
    @c_2("33") WATER_STATION,
    @c_2("34") BIKE_VALET,
    @c_2("35") TRACK_FINISH,
    @c_2("36") PREMIUM_HOSPITALITY,
    @c_2("37") PRAYER_SPACE,
    @c_2("38") CONCERT_STAGE,
    @c_2("39") FORMULA_STAGE,
    @c_2("40") FIRST_AID_SAUDI
}
