/*
 * Starts routing in an external map app. The isXInstalled methods ask PackageManager for that
 * app's package. Each open method builds the app's own URI string and hands it to start, which
 * fires an ACTION_VIEW intent bound to that single package. Check the matching isXInstalled first,
 * because start does not, and startActivity throws ActivityNotFoundException when no activity
 * matches.
 */
package com.yy.autokey.map.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Hands a route to an installed navigation app (AMap, Baidu Map or Google Maps).
 */
public class MapNaviUtils {

    private static final String PN_GAODE_MAP = "com.autonavi.minimap";
    private static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    private static final String PN_GOOGLE_MAP = "com.google.android.apps.maps";

    public static boolean isGdMapInstalled(Context context) {
        return isInstalled(context, PN_GAODE_MAP);
    }

    public static boolean isBaiduMapInstalled(Context context) {
        return isInstalled(context, PN_BAIDU_MAP);
    }

    public static boolean isGoogleMapInstalled(Context context) {
        return isInstalled(context, PN_GOOGLE_MAP);
    }

    /**
     * Route in AMap. A start of (0, 0) leaves the start out, so AMap starts from the phone's own
     * position.
     */
    public static void openGaoDeNavi(Context context, double sLat, double sLon, String sName,
                                     double dLat, double dLon, String dName) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=")
                .append(Uri.encode(context.getPackageName()));
        // The start is left out only when both coordinates are zero; a start of (0, 30.5) is still
        // sent.
        if (sLat != 0 || sLon != 0) {
            // Names are percent-encoded so spaces or ampersands cannot break the query; a null
            // name is sent as an empty value.
            uri.append("&slat=").append(sLat).append("&slon=").append(sLon)
                    .append("&sname=").append(Uri.encode(sName == null ? "" : sName));
        }
        uri.append("&dlat=").append(dLat).append("&dlon=").append(dLon)
                .append("&dname=").append(Uri.encode(dName == null ? "" : dName))
                .append("&dev=0&t=0");
        start(context, uri.toString(), PN_GAODE_MAP);
    }

    /**
     * Driving route in Baidu Map; the coordinates are AMap's (gcj02). A start of (0, 0) leaves
     * the start out.
     */
    public static void openBaiDuNavi(Context context, double sLat, double sLon, String sName,
                                     double dLat, double dLon, String dName) {
        StringBuilder uri = new StringBuilder("baidumap://map/direction?");
        if (sLat != 0 || sLon != 0) {
            // Baidu expects name:...|latlng:lat,lon; the trailing & separates the origin from the
            // destination that always follows, as in
            // origin=name:A|latlng:30.1,120.2&destination=...
            uri.append("origin=name:").append(Uri.encode(sName == null ? "" : sName))
                    .append("|latlng:").append(sLat).append(",").append(sLon).append("&");
        }
        uri.append("destination=name:").append(Uri.encode(dName == null ? "" : dName))
                .append("|latlng:").append(dLat).append(",").append(dLon)
                .append("&coord_type=gcj02&mode=driving&src=").append(Uri.encode(context.getPackageName()));
        start(context, uri.toString(), PN_BAIDU_MAP);
    }

    /**
     * Turn-by-turn navigation to the point in Google Maps.
     */
    public static void startNaviGoogle(Context context, double dLat, double dLon) {
        // Coordinates are written as Java's double text, for example
        // google.navigation:q=30.25,120.16.
        start(context, "google.navigation:q=" + dLat + "," + dLon, PN_GOOGLE_MAP);
    }

    private static void start(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage limits the intent to the named app, so no other app that handles the scheme
        // is offered.
        intent.setPackage(packageName);
        // Needed because context may be an Application or another non-Activity context, which
        // cannot start an activity without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Only whether this lookup throws matters; the returned PackageInfo is discarded.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
