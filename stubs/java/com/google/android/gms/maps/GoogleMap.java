// Stand-in for the Maps SDK's map (play-services-maps; the real one needs Google Play services, absent here):
// it shows nothing and takes no taps; it keeps the markers, polygons and polylines added to it, each with its
// visibility, until cleared. The settings, style, camera moves and listeners it is given change nothing.
package com.google.android.gms.maps;

import android.view.View;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface OnMyLocationButtonClickListener { boolean onMyLocationButtonClick(); }
    public interface OnMapClickListener { void onMapClick(LatLng point); }
    public interface CancelableCallback { void onFinish(); void onCancel(); }
    public interface InfoWindowAdapter { View getInfoWindow(Marker marker); View getInfoContents(Marker marker); }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private boolean trafficEnabled, myLocationEnabled;

    /** What was added since the last clear, in order (read back by tests). */
    public List<Marker> getMarkers() { return markers; }
    public List<Polygon> getPolygons() { return polygons; }
    public List<Polyline> getPolylines() { return polylines; }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public void clear() {
        markers.clear();
        polygons.clear();
        polylines.clear();
    }

    public UiSettings getUiSettings() { return uiSettings; }
    /**
     * Always 21 here, whereas the SDK's value depends on the map type and the camera's location.
     */
    public float getMaxZoomLevel() { return 21f; }
    public void moveCamera(CameraUpdate update) {}
    public void animateCamera(CameraUpdate update) {}
    /**
     * Calls onFinish at once and never onCancel; the SDK calls onFinish when the animation ends,
     * or onCancel if it is interrupted.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        if (callback != null) callback.onFinish();
    }
    public void setBuildingsEnabled(boolean enabled) {}
    public boolean setIndoorEnabled(boolean enabled) { return false; }
    public void setTrafficEnabled(boolean enabled) { trafficEnabled = enabled; }
    public boolean isTrafficEnabled() { return trafficEnabled; }
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    /**
     * Always true here, even for style JSON the SDK would reject by returning false.
     */
    public boolean setMapStyle(MapStyleOptions style) { return true; }
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {}
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {}
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {}
    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {}
    public void setOnMapClickListener(OnMapClickListener listener) {}
}
