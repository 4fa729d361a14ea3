// Stands in for Play services' GoogleMap (drawn by the Play services app): keeps the markers and the camera target and zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public final List<MarkerOptions> markers = new ArrayList<>();
    public LatLng target;
    public float zoom;

    GoogleMap() {
    }

    public void clear() {
        markers.clear();
    }

    /** Adds the marker; no Marker handle exists without the Play services app, so it returns null. */
    public Marker addMarker(MarkerOptions options) {
        markers.add(options);
        return null;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        zoom = update.zoom;
    }
}
