// Stand-in for the Maps SDK's map controls (play-services-maps): the stand-in map shows no controls, so the switches do nothing.
package com.google.android.gms.maps;

public final class UiSettings {
    public void setMapToolbarEnabled(boolean enabled) {}
    public void setCompassEnabled(boolean enabled) {}
    public void setMyLocationButtonEnabled(boolean enabled) {}
}
