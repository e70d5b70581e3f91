// Stand-in for the Maps SDK's camera move (play-services-maps): the stand-in map has no camera, so it carries nothing.
package com.google.android.gms.maps;

public final class CameraUpdate {
    CameraUpdate() {}
}
