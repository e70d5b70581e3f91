/*
 * Supplies a Moshi adapter for Identity as the adapter property that MoshiJsonParser requires.
 */
package com.pl.library.fdp.identity.data.storage

import com.pl.library.fdp.data.parsers.MoshiJsonParser
import com.pl.library.fdp.identity.data.entities.Identity
import com.squareup.moshi.JsonAdapter

internal class IdentityMoshiParser(override val adapter: JsonAdapter<Identity>) :
    MoshiJsonParser<Identity>
