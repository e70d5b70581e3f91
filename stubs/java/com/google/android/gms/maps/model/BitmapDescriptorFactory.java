// Stand-in for the Maps SDK's marker image factory (play-services-maps), the two sources the older map screen uses.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {}

    public static BitmapDescriptor fromResource(int resourceId) { return new BitmapDescriptor(); }

    public static BitmapDescriptor fromBitmap(Bitmap image) { return new BitmapDescriptor(); }
}
