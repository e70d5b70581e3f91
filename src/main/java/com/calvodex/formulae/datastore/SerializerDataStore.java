package com.calvodex.formulae.datastore;

import androidx.datastore.core.l;
import androidx.datastore.core.p;

import java.io.FileInputStream;
import java.io.IOException;

import kotlin.z;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapts a ProtoDataStoreSerializer to the store interface l, keeping the serializer's default
 * value for both the default and failed reads.
 */
public final class SerializerDataStore<T> implements l<T> {

	@NotNull
	public final ProtoDataStoreSerializer<T> serializer;
	public final T defaultValue;

	public SerializerDataStore(@NotNull ProtoDataStoreSerializer<T> serializer) {
		this.serializer = serializer;
		this.defaultValue = serializer.defaultValue;
	}

	@Override
	public final T a() {
		return defaultValue;
	}

	// Falls back to the default value when the stored data cannot be read.
	@Override
	@Nullable
	public final Object b(@NotNull FileInputStream stream) {
		try {
			return serializer.readFrom(stream);
		} catch (Exception e) {
			// Any Exception is caught here, not only IOException; it is wrapped and logged before
			// the fallback is returned.
			timber.log.a.a_4.f(new androidx.datastore.core.a(e));
			return defaultValue;
		}
	}

	@Override
	@Nullable
	public final z c(Object o, @NotNull p.b outputStream) throws IOException {
		// Write failures are not caught here, unlike reads, so they reach the caller.
		serializer.writeTo(o, outputStream);
		return z.a;
	}

}
