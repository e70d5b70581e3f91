package com.torsano.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;
import okio.Source;

/**
 * A {@link RequestHandler} for loading assets from the /assets directory of your application.
 */
public final class AssetRequestHandler extends RequestHandler {
    public final Context context;
    public AssetManager assetManager;
    public final Object lock = new Object();

    public AssetRequestHandler(Context context) {
        this.context = context;
    }

    @Override public final boolean canHandle(ClipFragment request) {
        Uri uri = request.uri;
        return ("file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(
                uri.getPathSegments().get(0)));
    }

    @Override public final Result load(ClipFragment request, int networkPolicy) throws IOException {
        // The AssetManager is looked up from the context on the first load and reused afterwards,
        // with the null check repeated while holding the lock.
        if (assetManager == null) {
            synchronized (lock) {
                if (assetManager == null) {
                    assetManager = context.getAssets();
                }
            }
        }
        // 22 is the length of the "file:///android_asset/" prefix
        Source source = Okio.source(assetManager.open(request.uri.toString().substring(22)));
        return new Result(source, ImageLoader2.ArticleContentRenderer.DISK);
    }
}
