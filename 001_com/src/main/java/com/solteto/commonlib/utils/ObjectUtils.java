/*
 * Static helpers for null-or-empty checks, duplicate detection in lists, little-endian conversion
 * between bytes and ints, byte XOR and rounded-up division. No method keeps state; each works only
 * on its arguments.
 */
package com.solteto.commonlib.utils;

import android.text.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObjectUtils {

    public static boolean isListEmpty(Collection collection) {
        boolean ret = false;
        if (null == collection || 0 == collection.size()) {
            ret = true;
        }
        return ret;
    }

    public static boolean isBytesArraysEmpty(byte[] data) {
        if (null == data || 0 == data.length){
            return true;
        }

        return false;
    }

    public static boolean isObjectEmpty(Object data) {
        if (null == data){
            return true;
        }

        return false;
    }

    public static boolean isMapEmpty(Map m) {
        boolean ret = false;
        if (null == m || 0 == m.size()) {
            ret = true;
        }
        return ret;
    }

    /**
     * Treats null, the empty string and the literal text "null" as empty; whitespace-only strings
     * count as non-empty.
     */
    public static boolean isStringEmpty(String str) {
        boolean ret = false;
        if (TextUtils.isEmpty(str) || str.equals("null") || "".equals(str) || str.length() < 0) {
            ret = true;
        }
        return ret;
    }

    public static boolean isStringListMemDuplicate(List<String> list) {
        boolean ret = false;

        Map map = new HashMap(list.size());

        for (String k : list) {

            if (map.containsKey(k)) {
                ret = true;
                break;
            }
            map.put(k, k);
        }

        return ret;
    }

    /**
     * Detects duplicates by inserting each element as a HashMap key and stopping at the first key
     * already present, so equality follows equals and hashCode. The list must not be null.
     */
    public static <T> boolean isListMemDuplicate(List<T> list) {
        boolean ret = false;

        Map map = new HashMap(list.size());

        for (T k : list) {

            if (map.containsKey(k)) {
                ret = true;
                break;
            }
            map.put(k, k);
        }

        return ret;
    }

    /**
     * Little-endian: bytes[index] is the low byte, so {0x34, 0x12} at index 0 gives 0x1234. index
     * + 1 must be in range.
     */
    public static short bytesToShort(byte[] bytes, int index) {
        return (short) (((bytes[index] & 0xFF) ) | ((bytes[index + 1] & 0xFF) << 8));
    }

    /**
     * Same little-endian order over four bytes, the inverse of intToBytes; index + 3 must be in
     * range.
     */
    public static int bytesToInt(byte[] bytes, int index) {
        return ((bytes[index] & 0xFF) ) | ((bytes[index + 1] & 0xFF) << 8) | ((bytes[index + 2] & 0xFF) << 16)
                | ((bytes[index + 3] & 0xFF) << 24);

    }

    /**
     * Returns null rather than throwing when either array is null or the lengths differ.
     */
    public static byte[] XOR(byte[] data1, byte[] data2) {
        if (null == data1 || null == data2 || data1.length != data2.length) {
            return null;
        }
        byte[] result = new byte[data1.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (data1[i] ^ data2[i]);
        }
        return result;
    }

    /**
     * XOR of all bytes, so {0x0F, 0xF0} gives 0xFF. A null or empty array gives 0.
     */
    public static byte XOR(byte[] data1) {
        if (null == data1 || data1.length <= 0) {
            return 0;
        }

        byte result = 0x00;
        for (byte b : data1) {
            result ^= b;
        }

        return result;
    }

    public static int toUnsignedInt(byte x) {
        return ((int) x) & 0xff;
    }

    public static byte[] getBytes3(){
        byte[] performance_test_default_register_code = {(byte)0x01,(byte)0x08,(byte)0x87,(byte)0xA5,(byte)0x34,(byte)0x5A,(byte)0xFF,(byte)0xCC};
        return performance_test_default_register_code;
    }

    public static byte[] getBytes4(){
        byte[] performance_test_default_register_code = {(byte)0x05,(byte)0x18,(byte)0x87,(byte)0xB5,(byte)0x8E,(byte)0x52,(byte)0xCF,(byte)0xCE};
        return performance_test_default_register_code;
    }

    /**
     * Ceiling division for positive n and d. 7/2 gives 3 plus 1 for the remainder, so 4; 6/2 gives
     * 3. A zero d throws ArithmeticException.
     */
    public static int divRoundUp(int n, int d){
        return (n/d + (n % d == 0 ? 0  : 1));
    }


    /**
     * Writes value low byte first, so 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}. The byte cast
     * keeps only the low eight bits, so the sign extension of >> 24 does not change the result.
     */
    public static byte[] intToBytes(int value)
    {
        byte[] src = new byte[4];
        src[3] =  (byte) ((value & 0xFF000000) >> 24);
        src[2] =  (byte) ((value & 0x00FF0000) >> 16);
        src[1] =  (byte) ((value & 0x0000FF00) >> 8);
        src[0] =  (byte) ((value & 0x000000FF));
        return src;
    }
}
