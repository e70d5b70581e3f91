package com.calvodex.formulae.datastore;

import androidx.datastore.core.p;

import java.io.FileInputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Subclasses supply reading and writing. The default value is fixed here, and SerializerDataStore
 * hands it out as its default.
 */
public abstract class ProtoDataStoreSerializer<T> {

	public abstract Object readFrom(@NotNull FileInputStream fileInputStream) throws IOException;

	public abstract void writeTo(Object o, @NotNull p.b output) throws IOException;

	public final T defaultValue;

	public ProtoDataStoreSerializer(T defaultValue) {
		this.defaultValue = defaultValue;
	}
}
