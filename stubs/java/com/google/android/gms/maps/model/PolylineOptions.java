// Stand-in for the Maps SDK's line description (play-services-maps): what a polyline is added with (its points;
// the stand-in map draws nothing, so the look is not kept).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();

    public PolylineOptions addAll(Iterable<LatLng> points) { for (LatLng p : points) this.points.add(p); return this; }
    public PolylineOptions width(float width) { return this; }
    public PolylineOptions zIndex(float zIndex) { return this; }
    public PolylineOptions color(int color) { return this; }
}
