/*
 * Wraps the partners list from a JSON response and converts each entry to a domain Partner.
 */
package com.calvodex.data.remote.responses

import com.calvodex.data.remote.DomainConvertible
import com.calvodex.data.remote.models.PartnerRemote
import com.calvodex.domain.models.Partner

import com.google.gson.annotations.SerializedName

data class PartnersRemote(
    @SerializedName("partners") val partners: List<PartnerRemote>?
) : DomainConvertible<List<Partner>> {

    /**
     * A null list yields an empty list.
     */
    override fun toDomain() = partners?.map { it.toDomain() } ?: listOf()

}
