package com.calvodex.data

import com.calvodex.data.remote.models.EventRemote
import com.calvodex.data.remote.models.GeoJsonDataRemote
import com.calvodex.data.remote.models.RaceSessionRemote
import com.calvodex.data.remote.responses.PartnersRemote
import com.calvodex.data.remote.services.ApiServices
import com.calvodex.domain.models.AppImageType
import com.calvodex.domain.models.EventItemSizeType
import com.calvodex.domain.models.GeometryType
import com.calvodex.domain.models.LocationFilter
import com.calvodex.domain.models.LocationType
import com.calvodex.domain.models.PartnerType
import com.calvodex.domain.models.PolyFeatureType
import com.calvodex.domain.models.RaceParticipationType
import com.calvodex.domain.models.RaceSessionType
import com.calvodex.domain.models.SubType
import com.calvodex.domain.models.ZoneType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteMappingTest {
    private val gson = ApiServices.gson()

    @Test fun eventJsonMapsToDomain() {
        // This sample leaves out the item size and the subtype name, so two of the checks below
        // rest on the mapping's defaults.
        val event = gson.fromJson(
            """{"id":"e1","title":"Autograph","type":"1","subtype":"11","dateStart":"2025-05-17T10:00:00",
               "dateEnd":"2025-05-17T12:30:00","locationFilterType":2,"images":[{"url":"u","appImageType":13}],
               "zone":{"id":"z","zoneType":5,"zoneTypeName":"Taste"}}""",
            EventRemote::class.java
        ).toDomain()
        // The string type and subtype codes and the numeric filter, image and zone codes must each
        // land on the enum value the assertions name.
        assertEquals(LocationType.TRACK, event.locationType)
        assertEquals(SubType.PODIUM, event.subType)
        assertEquals(LocationFilter.EVILLAGE, event.locationFilter)
        assertEquals(LocalDateTime.of(2025, 5, 17, 10, 0), event.dateStart)
        // An absent item size becomes MEDIUM, and an absent subtype name becomes "N/A".
        assertEquals(EventItemSizeType.MEDIUM, event.eventItemSizeType)
        assertEquals("N/A", event.subTypeName)
        assertEquals(AppImageType.RACE_FLAG, event.images!!.single().type)
        assertEquals(ZoneType.TASTE, event.zone!!.zoneType)
    }

    @Test fun sessionsPartnersAndMapMapToDomain() {
        // This session has no end date, and its results sit under "sessions" with capitalised
        // keys.
        val session = gson.fromJson(
            """{"id":"s","sessionType":"2","dateStart":"2025-05-17T15:00:00",
               "sessions":[{"Pos":1,"DNF":true,"ParticipationType":3,"Points":25}]}""",
            RaceSessionRemote::class.java
        ).toDomain()
        assertEquals(RaceSessionType.QUALIFICATION, session.type)
        // A missing end date becomes the epoch start rather than null.
        assertEquals(LocalDateTime.of(1970, 1, 1, 0, 0), session.dateEnd)
        val result = session.sessionResults.single()
        assertEquals(RaceParticipationType.RETIREMENT, result.participation)
        assertEquals(true, result.didNotFinish)

        val partners = gson.fromJson(
            """{"partners":[{"id":"p","logoUrl":{"src":"l"},"importance":"Large"},{"id":"q"}]}""",
            PartnersRemote::class.java
        ).toDomain()
        // An importance of "Large" gives LARGE, and a partner without an importance defaults to
        // SMALL. The nested logo src is flattened into logoUrl.
        assertEquals(listOf(PartnerType.LARGE, PartnerType.SMALL), partners.map { it.partnerType })
        assertEquals("l", partners[0].logoUrl)

        val map = gson.fromJson(
            """{"features":[{"type":"Feature","properties":{"name":"01 Stand"},
               "geometry":{"type":"Polygon","coordinates":[[[2.0,1.0],[4.0,3.0]]]}}]}""",
            GeoJsonDataRemote::class.java
        ).toDomain()
        val feature = map.features.single()
        assertEquals(GeometryType.POLYGON, feature.geometry.type)
        // The feature name "01 Stand" is expected to yield STAND.
        assertEquals(PolyFeatureType.STAND, feature.properties.polyFeatureType)
        // GeoJSON gives each point as longitude then latitude, and the mapping swaps them, so
        // [2.0, 1.0] becomes the pair 1.0 to 2.0.
        assertEquals(listOf(1.0 to 2.0, 3.0 to 4.0), feature.geometry.coordinates.latLngArray)
    }
}
