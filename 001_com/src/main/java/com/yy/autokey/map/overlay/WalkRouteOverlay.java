/*
 * Turns a walking path from an AMap route search into map objects. The constructor converts the
 * start, every step's polyline points and the end into one ordered LatLng list. addToMap draws two
 * markers and one green polyline from that list, removeFromMap takes them off again, and
 * zoomToSpan fits the camera to the same list. The points are fixed at construction; only the
 * markers and the polyline change with the map calls.
 */
package com.yy.autokey.map.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.yy.autokey.R;
import com.yy.autokey.utils.AMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a walking route on the map: a start and an end marker and the line of all its steps.
 */
public class WalkRouteOverlay {

    private final Context context;
    private final AMap aMap;
    private final LatLng start;
    private final LatLng end;
    /**
     * The order is the start, then each step's points in step order, then the end; the list holds
     * at least the two end points even for a path with no steps.
     */
    private final List<LatLng> points = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    /**
     * Null until addToMap runs and again after removeFromMap, so removeFromMap can be called
     * before anything has been added.
     */
    private Polyline polyline;

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        this.context = context;
        this.aMap = aMap;
        this.start = AMapUtil.convertToLatLng(start);
        this.end = AMapUtil.convertToLatLng(end);
        points.add(this.start);
        for (WalkStep step : path.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                points.add(AMapUtil.convertToLatLng(point));
            }
        }
        points.add(this.end);
    }

    public void addToMap() {
        markers.add(aMap.addMarker(new MarkerOptions().position(start)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_start))));
        markers.add(aMap.addMarker(new MarkerOptions().position(end)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_end))));
        // Six density-independent pixels converted to screen pixels: at a density of 3.0 the line
        // is 18 px wide.
        float width = 6 * context.getResources().getDisplayMetrics().density;
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points).width(width)
                .color(Color.parseColor("#6DB74D")));
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }

    /**
     * Moves the camera so that the whole route shows.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng point : points) {
            bounds.include(point);
        }
        // 50 is the padding in pixels kept between the route's bounding box and the edges of the
        // map.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
    }
}
