/*
 * Specialises JsonStore to Installation, passing the string DataStore and the Installation parser
 * straight to the base class.
 */
package com.pl.library.fdp.installation.data.storage

import com.pl.library.fdp.data.parsers.JsonParser
import com.pl.library.fdp.data.storage.DataStore
import com.pl.library.fdp.data.storage.JsonStore
import com.pl.library.fdp.installation.data.entities.Installation

internal class InstallationJsonStore(fileStore: DataStore<String>, jsonParser: JsonParser<Installation>) :
    JsonStore<Installation>(fileStore, jsonParser)
