// Stands in for AMap search's GeocodeSearch (its answers come from AMap's servers): reverse geocoding from a small built-in table of places.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeSearch {
    /** City, district, latitude, longitude. */
    private static final Object[][] PLACES = {
            {"北京市", "东城区", 39.9288, 116.4164}, {"上海市", "黄浦区", 31.2304, 121.4737},
            {"广州市", "越秀区", 23.1291, 113.2644}, {"深圳市", "福田区", 22.5431, 114.0579},
            {"郑州市", "金水区", 34.7466, 113.6253}, {"杭州市", "西湖区", 30.2741, 120.1551},
    };
    /** AMap's codes: success, and no result for the point. */
    private static final int OK = 1000, NO_RESULT = 3003;
    private static final double MAX_KM = 60;

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread with the nearest known place within 60 km of the query point. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        Object[] best = null;
        double bestKm = MAX_KM;
        for (Object[] place : PLACES) {
            double km = km(p.getLatitude(), p.getLongitude(), (Double) place[2], (Double) place[3]);
            if (km <= bestKm) {
                bestKm = km;
                best = place;
            }
        }
        RegeocodeAddress address = new RegeocodeAddress();
        if (best != null) {
            address.setCity((String) best[0]);
            address.setDistrict((String) best[1]);
            address.setFormatAddress(best[0] + (String) best[1]);
        }
        RegeocodeResult result = new RegeocodeResult(query, address);
        int code = best != null ? OK : NO_RESULT;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, code);
            }
        });
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }
}
