// Stand-in for the Maps SDK's area (play-services-maps): a polygon of the stand-in map with its points and visibility.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polygon {
    private final List<LatLng> points;
    private boolean visible = true;

    public Polygon(PolygonOptions options) { points = options.points; }

    public List<LatLng> getPoints() { return points; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
}
