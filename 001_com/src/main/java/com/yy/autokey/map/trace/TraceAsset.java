package com.yy.autokey.map.trace;

import android.content.res.AssetManager;

import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.TraceLocation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Trace points read from a text asset: one point a line, "latitude,longitude,speed,bearing,time"
 * (speed in km/h, bearing in degrees, time in milliseconds). Lines that do not read as a point
 * are skipped.
 */
public class TraceAsset {

    public static List<TraceLocation> parseLocationsData(AssetManager assets, String fileName) {
        List<TraceLocation> locations = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(assets.open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split(",");
                if (parts.length < 5) {
                    continue;
                }
                try {
                    locations.add(new TraceLocation(Double.parseDouble(parts[0].trim()),
                            Double.parseDouble(parts[1].trim()), Float.parseFloat(parts[2].trim()),
                            Float.parseFloat(parts[3].trim()), Long.parseLong(parts[4].trim())));
                } catch (NumberFormatException ignored) {
                    // not a point, e.g. a header line
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return locations;
    }

    public static List<LatLng> traceLocationToMap(List<TraceLocation> traceLocations) {
        List<LatLng> points = new ArrayList<>();
        for (TraceLocation location : traceLocations) {
            points.add(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        return points;
    }
}
