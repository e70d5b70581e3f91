/*
 * Enumerates zone kinds, each with a numeric id and a display name, and maps an id or a name back
 * to an entry, falling back to DEFAULT when nothing matches.
 */
package com.calvodex.domain.models

enum class ZoneType(val id: Int, val itemName: String) {
    DEFAULT(-1, "Default"),
    TASTE(5, "Taste"),
    INSPIRE(2, "Inspire"),
    GAMING(1, "Gaming"),
    DRIVE(0, "Drive"),
    RACE(-1, "Race"),
    KIDS(3, "Kids"),
    RECHARGE(4, "Recharge"),
    STAGE(8, "Stage"),
    EXPLORER(10, "Explorer"),
    START_UP(9, "StartUp"),
    FACILITY(-1, ""),
    PIT_LANE(7, "Pitlane"),
    TRACK(6, "Track"),
    WORLD(11, "World"),
    EXTREME(12, "Extreme");

    companion object {
        /**
         * Scans in declaration order, so id -1, which DEFAULT, RACE and FACILITY share, yields
         * DEFAULT; fromId(7) gives PIT_LANE and fromId(99) gives DEFAULT.
         */
        fun fromId(id: Int): ZoneType {
            for (type in values()) {
                if (type.id == id) {
                    return type
                }
            }
            return DEFAULT
        }

        fun fromString(name: String): ZoneType {
            // Matching is exact and case-sensitive, so "pitlane" gives DEFAULT; an empty name
            // skips the scan.
            if(name.isNotEmpty()){
                for(type in values()){
                    if(type.itemName == name){
                        return type
                    }
                }
            }
            return DEFAULT
        }
    }
}
