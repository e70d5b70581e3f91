/*
 * Contract for building media sources from URLs, and for preparing stories or URIs for playback
 * with a MediaCallback passed in each request.
 */
package com.torsano.playback;

import android.net.Uri;

import com.torsano.domain.entities.stories.Story;
import com.google.android.exoplayer2.source.MediaSource;

import org.jetbrains.annotations.NotNull;

public interface MediaSourceProvider {

    @NotNull MediaSource createSource(@NotNull final String url);

    void onStoryPrepared(@NotNull Story story, @NotNull MediaCallback callback);

    void onUriPrepared(@NotNull Uri uri,@NotNull MediaCallback callback, boolean buffer);

    void registerCallback(@NotNull MediaCallback callback);


}
