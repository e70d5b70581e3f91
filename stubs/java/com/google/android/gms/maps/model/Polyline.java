// Stand-in for the Maps SDK's line (play-services-maps): a polyline of the stand-in map with its points and visibility.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {
    private final List<LatLng> points;
    private boolean visible = true;

    public Polyline(PolylineOptions options) { points = options.points; }

    public List<LatLng> getPoints() { return points; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
}
