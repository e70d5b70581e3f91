// Stand-in for the Maps SDK's marker image (play-services-maps): the stand-in map draws nothing, so it carries nothing.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {}
}
