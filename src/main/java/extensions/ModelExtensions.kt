package extensions

/** The partners of one size, by their sort order. */
fun List<com.calvodex.domain.models.Partner>.orderByType(type: com.calvodex.domain.models.PartnerType) =
    filter { it.partnerType == type }.sortedBy { it.sortOrder }

/** The type of the zone the event belongs to (null when it has no zone). */
val com.calvodex.domain.models.Event.zoneType: com.calvodex.domain.models.ZoneType? get() = zone?.zoneType
