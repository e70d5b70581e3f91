// Stand-in for the Maps SDK's map fragment (play-services-maps; its map needs Google Play services, absent here):
// a plain fragment that hands its one map to each callback at once.
package com.google.android.gms.maps;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }
}
