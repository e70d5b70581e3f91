/*
 * Meets MoshiJsonParser's requirement by exposing the injected Installation JsonAdapter as its
 * adapter property.
 */
package com.pl.library.fdp.installation.data.storage

import com.pl.library.fdp.data.parsers.MoshiJsonParser
import com.pl.library.fdp.installation.data.entities.Installation
import com.squareup.moshi.JsonAdapter

internal class InstallationMoshiParser(override val adapter: JsonAdapter<Installation>) :
    MoshiJsonParser<Installation>
