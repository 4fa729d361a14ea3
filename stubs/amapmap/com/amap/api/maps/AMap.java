// Stands in for AMap's AMap (drawn by the native renderer): keeps the overlays, camera moves and location settings.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public final List<Marker> markers = new ArrayList<>();
    public final List<Object> shapes = new ArrayList<>();
    public final List<CameraUpdate> cameraMoves = new ArrayList<>();
    private final List<OnMyLocationChangeListener> locationListeners = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;

    AMap() {
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** Draws nothing itself; no Circle handle exists without the renderer, so it returns null. */
    public Circle addCircle(CircleOptions options) {
        shapes.add(options);
        return null;
    }

    /**
     * Returns null where AMap returns the drawn Polyline, so callers here get no handle to remove
     * or change it.
     */
    public Polyline addPolyline(PolylineOptions options) {
        shapes.add(options);
        return null;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(this, options);
        markers.add(m);
        return m;
    }

    public void moveCamera(CameraUpdate update) {
        cameraMoves.add(update);
    }

    public void animateCamera(CameraUpdate update) {
        cameraMoves.add(update);
    }

    /**
     * Listeners are kept but never called, whereas AMap calls them as the device location changes.
     */
    public void addOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        locationListeners.add(listener);
    }

    /** Removes every marker and shape. */
    public void clear() {
        markers.clear();
        shapes.clear();
    }
}
