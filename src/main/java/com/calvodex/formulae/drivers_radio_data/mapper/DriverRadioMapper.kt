/*
 * Builds driver radio entries by joining CMS bio records with the sports driver list. Each bio is
 * linked to a driver through its first reference of type FORMULA_E_DRIVER. Driver data, when
 * found, overrides the bio's names. Otherwise the bio's own fields and fixed fallbacks fill in the
 * entry.
 */
package com.calvodex.formulae.drivers_radio_data.mapper

import com.calvodex.formulae.cms_domain.entity.BioEntity
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.drivers_radio_domain.entity.DriverRadioEntity
import com.calvodex.formulae.sports_domain.entity.TeamBrand
import com.calvodex.formulae.teams_drivers_domain.entity.DriverListEntity

class DriverRadioMapper(private val formatter: ServiceUrls) {

    fun toDriverRadios(bioList: List<BioEntity>, driverList: DriverListEntity?): ArrayList<DriverRadioEntity> {
        return bioList.map { bio ->
            val ref = bio.references.firstOrNull { it.type == "FORMULA_E_DRIVER" }
            // When the driver list is null, or no driver id equals the reference's sId, driver
            // stays null and every field below uses its bio or default fallback.
            val driver = driverList?.drivers?.firstOrNull { it.id == ref?.sId }
            DriverRadioEntity(
                id = bio.id,
                name = driver?.firstName ?: bio.foreName,
                surname = driver?.lastName ?: bio.surName,
                knownName = bio.knownName,
                imageUrl = driver?.id?.let { driverId ->
                    driverList?.championship?.id?.let {
                        formatter.driverImageUrl(it, badge = driverId)
                    }
                } ?: bio.imageUrl ?: "",
                radioUrl = bio.metadata["driver-radio"] as? String ?: "",
                teamBackgroundColor = (driver?.teamEntity?.teamColorHex?.backgroundColor ?: TeamBrand.Unknown.colors.backgroundColor),
                driverTla = driver?.tla ?: "",
                bioId = driver?.id ?: "",
                isFollowing = false,
                isFavourite = false
            )
        } as ArrayList<DriverRadioEntity>

    }
}
