/*
 * Defines how a value of type T is read from and written to a byte stream, and holds the fallback
 * value given at construction.
 */
package com.calvodex.formulae.datastore;

import java.io.InputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.jetbrains.annotations.NotNull;

public abstract class ProtoDataStoreSerializer<T> {

	public abstract T readFrom(@NotNull InputStream fileInputStream) throws IOException;

	public abstract void writeTo(T o, @NotNull OutputStream output);

	public final T defaultValue;

	public ProtoDataStoreSerializer(T defaultValue) {
		this.defaultValue = defaultValue;
	}
}
