/*
 * Numeric error code bases for the BLE layer: encoding shares 10000 with the overall base,
 * decoding starts at 10010, operations start at 10100, and the UUID init error is 10000+200=10200.
 */
package com.brivovex.ble;

public class BleErrorCode {
    public static int ble_base_errorCode =10000;
    public static int ble_base_encProtocol_errorCode =10000;
    public static int ble_base_decProtocol_errorCode =10010;
    public static int ble_base_decProtocol_errorCode_DATA_LEN_INVAID =10014;

    public static int ble_base_oper_errorCode =10100;
    public static int ble_base_oper_init_uuid_invalid = ble_base_errorCode+200;

}
