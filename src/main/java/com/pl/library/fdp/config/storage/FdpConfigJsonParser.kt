/*
 * Specialises MoshiJsonParser for FdpConfig by supplying the required Moshi adapter through the
 * overridden property.
 */
package com.pl.library.fdp.config.storage

import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.data.parsers.MoshiJsonParser
import com.squareup.moshi.JsonAdapter

@PublishedApi
internal class FdpConfigJsonParser(override val adapter: JsonAdapter<FdpConfig>) :
    MoshiJsonParser<FdpConfig>
