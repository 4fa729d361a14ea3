/*
 * Gets a location fix from the fused location provider at low-power priority and passes the
 * latitude and longitude to a listener. Each real fix is cached under "lat" and "long" in
 * SimpleConfig. When a result has no location, or location availability changes, the cached values
 * (0 if none) are reported instead. After the first real fix, the helper removes its own updates.
 */
package com.yy.autokey.ui.home;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.util.Log;

import com.brivovex.ble.SimpleConfig;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

public class LocationHelper {

    private Context mContext;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Replaced on each startLocationUpdates call, so stopLocationUpdates removes only the most
     * recent callback.
     */
    private LocationCallback locationCallback;
    private LocationResultListener resultListener;

    public LocationHelper(Context context, LocationResultListener listener) {
        mContext = context;
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        resultListener = listener;
    }

    public void startLocationUpdates() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
        // Requests an update every 2000 ms until a real fix arrives or updates are stopped.
        locationRequest.setInterval(2000); // 2 seconds

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    // A null result reports 0, 0 rather than the cached coordinates.
                    resultListener.onLocationReceived(0, 0);
                    return;
                }
                Location location = locationResult.getLastLocation();
                if (location != null) {
                    // Stored as doubles but read back below with a float default and cast to
                    // float, so cached values lose precision.
                    SimpleConfig.setParam(mContext,"lat",location.getLatitude());
                    SimpleConfig.setParam(mContext,"long",location.getLongitude());
                    resultListener.onLocationReceived(location.getLatitude(), location.getLongitude());
                    fusedLocationClient.removeLocationUpdates(locationCallback);
                    stopLocationUpdates();
                }else{
                    float lat =(float) SimpleConfig.getParam(mContext,"lat",0f);
                    float lon = (float)SimpleConfig.getParam(mContext,"long",0f);
                    resultListener.onLocationReceived(lat, lon);
                }
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
                Log.e("location", "onLocationAvailability");
                float lat =(float) SimpleConfig.getParam(mContext,"lat",0f);
                float lon = (float)SimpleConfig.getParam(mContext,"long",0f);
                resultListener.onLocationReceived(lat, lon);
            }
        };

        // Callbacks run on the main looper, so the listener runs on the main thread. The app must
        // hold location permission, or the request is refused.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback,
                Looper.getMainLooper());
    }

    public void stopLocationUpdates() {
        // Does nothing if startLocationUpdates was never called.
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    public interface LocationResultListener {
        void onLocationReceived(double latitude, double longitude);
    }
}
