/*
 * Listens for content changes and calls its handler's syncWithSystemRotation on every reported
 * change.
 */
package com.calvodex.formulae.common.base.components.orientation;

import android.database.ContentObserver;

public final class OrientationObserver extends ContentObserver {

    public final OrientationHandler handler;

    public OrientationObserver(OrientationHandler handler) {
        // With a null Handler, onChange runs directly on whichever thread delivers the change.
        super(null);
        this.handler = handler;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        this.handler.syncWithSystemRotation();
    }
}
