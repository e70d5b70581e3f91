/*
 * Base class for a single image load, holding the request, memory policy, tag and a weakly held
 * target of type T. Subclasses deliver results through complete or error, and cancel only sets the
 * canceled flag.
 */
package com.torsano.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class ImageRequest<T> {
    public final ImageLoader2 picasso;
    public final ClipFragment request;
    public final TargetReference targetReference;
    public final Drawable placeholder;
    public final int errorResId;
    public final int placeholderResId;
    public final boolean skipMemoryCache;
    public final int memoryPolicy;
    public final String tag;
    public final Object tagObject;
    public boolean retried;
    public boolean canceled;

    public ImageRequest(ImageLoader2 picasso, Object target, ClipFragment request, int memoryPolicy, String tag,
                                 Object tagObject, boolean skipMemoryCache) {
        this.picasso = picasso;
        this.request = request;
        // The target is held weakly and registered with the loader's reference queue, so it can be
        // collected while a load is pending; a null target gives no reference.
        this.targetReference = target == null ? null : new TargetReference<>(this, target, picasso.referenceQueue);
        // Error and placeholder resources are always 0 and the placeholder drawable always null
        // here.
        this.errorResId = 0;
        this.placeholderResId = 0;
        this.skipMemoryCache = skipMemoryCache;
        this.memoryPolicy = memoryPolicy;
        this.placeholder = null;
        this.tag = tag;
        // With no tag object the request itself serves as the tag, so tagObject is never null.
        this.tagObject = tagObject == null ? this : tagObject;
    }

    public void cancel() {
        canceled = true;
    }

    public abstract void complete(Bitmap result, ImageLoader2.ArticleContentRenderer from);

    public abstract void error(Exception e);

    public T getTarget() {
        // Returns null both when no target was given and when the weakly held target has been
        // collected.
        return targetReference == null ? null : (T) targetReference.get();
    }

    /**
     * Keeps a link back to its request, so a reference taken off the queue leads to the request
     * whose target was lost.
     */
    public static final class TargetReference<M> extends WeakReference<M> {
        public final ImageRequest request;

        public TargetReference(ImageRequest request, M referent, ReferenceQueue<? super M> queue) {
            super(referent, queue);
            this.request = request;
        }
    }
}
