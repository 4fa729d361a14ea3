// Stands in for the app's backend server: its data file (car brands and series, app release) and the key firmware image.
package com.yy.autokey.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Read once from the module's resources (catalog.json and the firmware file it names). */
final class Catalog {

    final JsonObject app;
    final JsonArray brands;
    final byte[] firmware;
    /** Record id (CRC-32 of the image) and version text "V" + ver[1] + "." + rom_ver[0] + "." + ver[0] of its header. */
    final String firmwareId, firmwareVersion;
    /** The release's download: a small placeholder package. */
    final byte[] apk;

    Catalog() {
        JsonObject data = JsonParser.parseString(new String(resource("catalog.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        app = data.getAsJsonObject("app");
        brands = data.getAsJsonArray("brands");
        firmware = resource(data.get("firmware").getAsString());
        CRC32 crc = new CRC32();
        crc.update(firmware);
        firmwareId = Long.toHexString(crc.getValue());
        firmwareVersion = "V" + firmware[5] + "." + firmware[14] + "." + firmware[4];
        apk = placeholderApk(app.get("version").getAsString());
    }

    /** The brands without their series. */
    JsonArray brandList() {
        JsonArray out = new JsonArray();
        for (JsonElement b : brands) {
            JsonObject o = b.getAsJsonObject().deepCopy();
            o.remove("series");
            out.add(o);
        }
        return out;
    }

    /** The series of a brand without their configs; empty for an unknown brand. */
    JsonArray seriesOf(String brandId) {
        JsonArray out = new JsonArray();
        for (JsonElement b : brands) {
            if (b.getAsJsonObject().get("id").getAsString().equals(brandId)) {
                for (JsonElement s : b.getAsJsonObject().getAsJsonArray("series")) {
                    JsonObject o = s.getAsJsonObject().deepCopy();
                    o.remove("configs");
                    out.add(o);
                }
            }
        }
        return out;
    }

    /** {brand, series} of a series id, or of a brand and series name (Chinese or English); null when none fits. */
    JsonObject[] findSeries(String seriesId, String brandName, String seriesName) {
        for (JsonElement b : brands) {
            JsonObject brand = b.getAsJsonObject();
            for (JsonElement s : brand.getAsJsonArray("series")) {
                JsonObject series = s.getAsJsonObject();
                if (series.get("id").getAsString().equals(seriesId)
                        || (named(brand, brandName) && named(series, seriesName))) {
                    return new JsonObject[]{brand, series};
                }
            }
        }
        return null;
    }

    static String name(JsonObject o) {
        String en = o.get("enName").getAsString();
        return en.isEmpty() ? o.get("name").getAsString() : en;
    }

    private static boolean named(JsonObject o, String name) {
        return name != null && (name.equalsIgnoreCase(o.get("name").getAsString()) || name.equalsIgnoreCase(o.get("enName").getAsString()));
    }

    /**
     * The model command for a car of the series and release year: the config of the latest year not after it (the
     * earliest when all are later, the latest when the year is not a number), as hex: style (1 byte), then each
     * value as 2 bytes little-endian, 31 bytes in all.
     */
    static String command(JsonObject series, String year) {
        int y;
        try {
            y = Integer.parseInt(year.trim().substring(0, Math.min(4, year.trim().length())));
        } catch (RuntimeException e) {
            y = Integer.MAX_VALUE;
        }
        TreeMap<Integer, JsonArray> configs = new TreeMap<>();
        for (Map.Entry<String, JsonElement> c : series.getAsJsonObject("configs").entrySet()) {
            configs.put(Integer.parseInt(c.getKey()), c.getValue().getAsJsonArray());
        }
        Map.Entry<Integer, JsonArray> at = configs.floorEntry(y);
        JsonArray pick = (at != null ? at : configs.firstEntry()).getValue();
        StringBuilder hex = new StringBuilder(String.format("%02X", pick.get(0).getAsInt()));
        for (int i = 1; i < pick.size(); i++) {
            int v = pick.get(i).getAsInt();
            hex.append(String.format("%02X%02X", v & 0xFF, (v >> 8) & 0xFF));
        }
        return hex.toString();
    }

    private static byte[] placeholderApk(String version) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Placeholder for app release " + version + " from the backend stand-in.\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    static byte[] resource(String name) {
        try (InputStream in = Catalog.class.getResourceAsStream("/" + name)) {
            if (in == null) {
                throw new IllegalStateException("missing resource " + name);
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
