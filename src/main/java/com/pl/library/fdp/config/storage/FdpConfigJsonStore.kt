/*
 * Specialises JsonStore for FdpConfig by combining a DataStore of strings with a JsonParser for
 * FdpConfig.
 */
package com.pl.library.fdp.config.storage

import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.data.parsers.JsonParser
import com.pl.library.fdp.data.storage.DataStore
import com.pl.library.fdp.data.storage.JsonStore

@PublishedApi
internal class FdpConfigJsonStore(
    fileStore: DataStore<String>,
    jsonParser: JsonParser<FdpConfig>,
) : JsonStore<FdpConfig>(fileStore, jsonParser)
