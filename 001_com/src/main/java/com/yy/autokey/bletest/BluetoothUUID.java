/*
 * Holds fixed BLE UUIDs, each both as a parsed UUID and as its text. Callers can use whichever
 * form an API takes, and parsing happens once at class load.
 */
package com.yy.autokey.bletest;

import java.util.UUID;

public class BluetoothUUID {
    public static final UUID bleServerUUID = UUID.fromString("F000FFC0-0451-4000-B000-000000000000");
    public static final String bleServerUUID_Str = "F000FFC0-0451-4000-B000-000000000000";

    public static final UUID bleServerUUID2 = UUID.fromString("F000FFC1-0451-4000-B000-000000000001");
    public static final String bleServerUUID2_Str = "F000FFC1-0451-4000-B000-000000000001";
    public static final UUID readDataUUID = UUID.fromString("F000FFC2-0451-4000-B000-000000000010");
    public static final String readDataUUID_Str = "F000FFC2-0451-4000-B000-000000000010";
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("F000FFC2-0451-4000-B000-000000000011");
    public static final String CLIENT_CHARACTERISTIC_CONFIG_Str = "F000FFC2-0451-4000-B000-000000000011";
    public static final UUID writeDataUUID = UUID.fromString("F000FFC2-0451-4000-B000-000000000100");
    public static final String writeDataUUID_Str = "F000FFC2-0451-4000-B000-000000000100";

    /**
     * Returns null for null input instead of letting UUID.fromString throw. Malformed text still
     * throws IllegalArgumentException.
     */
    private UUID formUUID(String uuidStr) {

        if (null == uuidStr) {
            return null;
        }

        return UUID.fromString(uuidStr);

    }

}
