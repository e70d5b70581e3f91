package com.calvodex.formulae.datastore;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.Serializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import timber.log.Timber;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapts a ProtoDataStoreSerializer to the store interface Serializer, keeping the serializer's default
 * value for both the default and failed reads.
 */
public final class SerializerDataStore<T> implements Serializer<T> {

	@NotNull
	public final ProtoDataStoreSerializer<T> serializer;
	public final T defaultValue;

	public SerializerDataStore(@NotNull ProtoDataStoreSerializer<T> serializer) {
		this.serializer = serializer;
		this.defaultValue = serializer.defaultValue;
	}

	@Override
	public final T getDefaultValue() {
		return defaultValue;
	}

	// Falls back to the default value when the stored data cannot be read.
	@Override
	@Nullable
	public final Object readFrom(@NotNull InputStream stream, @NotNull Continuation<? super T> continuation) {
		try {
			return serializer.readFrom(stream);
		} catch (Exception e) {
			// Any Exception is caught here, not only IOException; it is wrapped and logged before
			// the fallback is returned.
			Timber.e(new CorruptionException("Cannot read proto.", e));
			return defaultValue;
		}
	}

	@Override
	@Nullable
	public final Object writeTo(T o, @NotNull OutputStream outputStream, @NotNull Continuation<? super Unit> continuation) {
		// Write failures are not caught here, unlike reads, so they reach the caller.
		serializer.writeTo(o, outputStream);
		return Unit.INSTANCE;
	}

}
