/*
 * Binds CachedStore's JSON counterpart to Identity, handing a string DataStore and an Identity
 * JsonParser straight to JsonStore.
 */
package com.pl.library.fdp.identity.data.storage

import com.pl.library.fdp.data.parsers.JsonParser
import com.pl.library.fdp.data.storage.DataStore
import com.pl.library.fdp.data.storage.JsonStore
import com.pl.library.fdp.identity.data.entities.Identity

internal class IdentityJsonStore(fileStore: DataStore<String>, jsonParser: JsonParser<Identity>) :
    JsonStore<Identity>(fileStore, jsonParser)
