package com.calvodex.formulae.drivers_radio_data.mapper

import com.calvodex.formulae.cms_domain.entity.BioEntity
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.drivers_radio_domain.entity.DriverRadioEntity
import com.calvodex.formulae.sports_domain.entity.TeamBrand
import com.calvodex.formulae.teams_drivers_domain.entity.DriverListEntity

class DriverRadioMapper(private val formatter: ServiceUrls) {

    /**
     * Each bio becomes one entry, in bio order. If a bio has no FORMULA_E_DRIVER reference, or
     * driverList is null, its names and image come from the bio itself.
     */
    fun toDriverRadios(bioList: List<BioEntity>, driverList: DriverListEntity?): ArrayList<DriverRadioEntity> {
        return bioList.map { bio ->
            val ref = bio.references3.firstOrNull { it.type == "FORMULA_E_DRIVER" }
            val driver = driverList?.drivers?.firstOrNull { it.driverId == ref?.sId }
            DriverRadioEntity(
                id = bio.articleId,
                firstName = driver?.firstName ?: bio.foreName,
                lastName = driver?.lastName ?: bio.surName,
                knownName = bio.knownName,
                imageUrl = driver?.driverId?.let { driverId ->
                    driverList?.championship?.id?.let {
                        formatter.driverImageUrl(it, driverId)
                    }
                } ?: bio.imageUrl ?: "",
                audioUrl = bio.metadata3["driver-radio"] as? String ?: "",
                teamColor = (driver?.teamEntity?.teamColorHex?.backgroundColor() ?: TeamBrand.Unknown.colors.backgroundColor()),
                driverTla = driver?.tla ?: "",
                driverId = driver?.driverId ?: "",
                false,
                false
            )
        } as ArrayList<DriverRadioEntity>

    }
}
