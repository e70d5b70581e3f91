// Stand-in for the Maps SDK's area description (play-services-maps): what a polygon is added with (its points;
// the stand-in map draws nothing, so the look is not kept).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {
    final List<LatLng> points = new ArrayList<>();

    public PolygonOptions addAll(Iterable<LatLng> points) { for (LatLng p : points) this.points.add(p); return this; }
    public PolygonOptions zIndex(float zIndex) { return this; }
    public PolygonOptions fillColor(int color) { return this; }
    public PolygonOptions strokeColor(int color) { return this; }
    public PolygonOptions strokeWidth(float width) { return this; }
}
