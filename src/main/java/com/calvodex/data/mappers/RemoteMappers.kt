/*
 * Extension functions that turn API models into domain models. Enum conversions go by constant
 * name with valueOf, so a remote constant with no domain constant of the same name throws
 * IllegalArgumentException. SessionResult turns absent strings into empty ones, numbers into zero
 * and flags into false, and keeps the nullable timing and points fields as they are. Map features
 * copy their style properties and reduce the geometry to polygon or line.
 */
package com.calvodex.data.mappers

import com.calvodex.data.remote.models.ChampionshipStatusTypeRemote
import com.calvodex.data.remote.models.GeometryTypeRemote
import com.calvodex.data.remote.models.ImageRemote
import com.calvodex.data.remote.models.LocationTypeRemote
import com.calvodex.data.remote.models.MapFeatureRemote
import com.calvodex.data.remote.models.RaceSessionTypeRemote
import com.calvodex.data.remote.models.SessionResultRemote
import com.calvodex.data.remote.models.SubTypeRemote
import com.calvodex.data.remote.models.TimezoneRemote
import com.calvodex.data.remote.models.VideoRemote
import com.calvodex.common.orFalse
import com.calvodex.common.orZero
import com.calvodex.domain.models.ChampionshipStatusType
import com.calvodex.domain.models.GeometryType
import com.calvodex.domain.models.Image
import com.calvodex.domain.models.LocationType
import com.calvodex.domain.models.MapFeature
import com.calvodex.domain.models.MapGeometry
import com.calvodex.domain.models.MapProperties
import com.calvodex.domain.models.PolyFeatureType
import com.calvodex.domain.models.RaceParticipationType
import com.calvodex.domain.models.RaceSessionType
import com.calvodex.domain.models.SessionResult
import com.calvodex.domain.models.SubType
import com.calvodex.domain.models.Timezone
import com.calvodex.domain.models.Video

/** Remote-to-domain conversions of the API models that don't convert themselves. */

fun ImageRemote.toDomain(): Image = ImageRemoteMapper.map(this)

fun ImageRemote.toImage(): Image = ImageRemoteMapper.map(this)

/**
 * The arguments are positional, so this order has to match the parameter order of Timezone's
 * constructor.
 */
fun TimezoneRemote.toTimezone(): Timezone = Timezone(offset, timeZoneId, abbreviation)

fun VideoRemote.toVideo(): Video = Video(mp4, webm, title, posterImage)

/**
 * Matches by name: a remote constant named X becomes ChampionshipStatusType.X. A name with no
 * domain counterpart throws.
 */
fun ChampionshipStatusTypeRemote.toDomain(): ChampionshipStatusType = ChampionshipStatusType.valueOf(name)

fun LocationTypeRemote.toDomain(): LocationType = LocationType.valueOf(name)

fun SubTypeRemote.toDomain(): SubType = SubType.valueOf(name)

fun RaceSessionTypeRemote.toRaceSessionType(): RaceSessionType = RaceSessionType.valueOf(name)

/**
 * An absent participationType becomes 0 before RaceParticipationType.from. delay, time, bestTime,
 * lastLapTime, startingPosition and points are passed through unchanged, nulls included.
 */
fun SessionResultRemote.toSessionResult(): SessionResult = SessionResult(
    driverName = driverName.orEmpty(),
    laps = laps.orZero(),
    position = position.orZero(),
    country = country.orEmpty(),
    lastName = lastName.orEmpty(),
    teamId = teamId.orEmpty(),
    teamName = teamName.orEmpty(),
    carModel = carModel.orEmpty(),
    avgSpeed = avgSpeed.orZero(),
    delay = delay,
    time = time,
    driverId = driverId.orEmpty(),
    polePosition = polePosition.orFalse(),
    driverNumber = driverNumber.orEmpty(),
    firstName = firstName.orEmpty(),
    carMake = carMake.orEmpty(),
    bestTime = bestTime,
    fastestLap = fastestLap.orFalse(),
    lastLapTime = lastLapTime,
    didNotFinish = didNotFinish.orFalse(),
    startingPosition = startingPosition,
    points = points,
    participation = RaceParticipationType.from(participationType.orZero()),
)

/**
 * The feature's kind is taken from properties.name through PolyFeatureType.fromName. Only POLYGON
 * stays a polygon; every other remote geometry type becomes LINE, and the coordinates are passed
 * through unchanged.
 */
fun MapFeatureRemote.toDomain(): MapFeature = MapFeature(
    type = type,
    properties = MapProperties(
        name = properties.name,
        stroke = properties.stroke,
        strokeOpacity = properties.strokeOpacity,
        strokeWidth = properties.strokeWidth,
        fill = properties.fill,
        fillOpacity = properties.fillOpacity,
        polyFeatureType = PolyFeatureType.fromName(properties.name),
    ),
    geometry = MapGeometry(
        type = if (geometry.type == GeometryTypeRemote.POLYGON) GeometryType.POLYGON else GeometryType.LINE,
        coordinates = geometry.coordinates,
    ),
)
