// Stand-in for the key's wire cipher: the sources hold no algorithm or key material, so frames pass through unchanged after the length checks its callers expect.
package com.brivovex.ble;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.zip.CRC32;

public class DataCryptoManager {

    /**
     * resCode 0 means resValue holds the result; otherwise it is an enc (10000..) or dec (10010..)
     * error code and resValue is null.
     */
    public static class CryptoRes {
        public int resCode;
        public byte[] resValue;
    }

    /** Offsets added to the enc/dec base code. 4 is "data length invalid" (10014 on decrypt). */
    private static final int err_null = 1;
    private static final int err_len = 4;
    private static final int err_file = 5;

    public CryptoRes encProtocolMsg(byte[] plain, int len) {
        return pass(plain, len, BleErrorCode.ble_base_encProtocol_errorCode);
    }

    public CryptoRes decProtocolMsg(byte[] data, int len) {
        return pass(data, len, BleErrorCode.ble_base_decProtocol_errorCode);
    }

    /**
     * A frame is 55 AA, a little-endian length n, type, cmd, n bytes and a checksum: exactly n + 7
     * bytes, and len must cover the whole array.
     */
    private CryptoRes pass(byte[] in, int len, int base) {
        CryptoRes res = new CryptoRes();
        if (in == null) {
            res.resCode = base + err_null;
        } else if (len < 7 || len != in.length
                || ((in[2] & 0xFF) | (in[3] & 0xFF) << 8) + 7 != len) {
            res.resCode = base + err_len;
        } else {
            res.resValue = Arrays.copyOf(in, len);
        }
        return res;
    }

    /**
     * CRC-32 (IEEE) of the whole file at path.
     */
    public int getCRC32new_raw(String path) throws IOException {
        CRC32 crc32 = new CRC32();
        byte[] buf = new byte[4096];
        try (InputStream in = new FileInputStream(path)) {
            int n;
            while ((n = in.read(buf)) > 0) {
                crc32.update(buf, 0, n);
            }
        }
        return (int) crc32.getValue();
    }

    /**
     * Copies lenWords 4-byte words from in to out and closes both. Returns 0, or an enc error code
     * when the input is shorter or a stream fails.
     */
    public int handleFirmwareFileCrypto(InputStream in, int lenWords, OutputStream out) {
        int base = BleErrorCode.ble_base_encProtocol_errorCode;
        if (in == null || out == null || lenWords < 0) {
            return base + err_null;
        }
        try (InputStream src = in; OutputStream dst = out) {
            byte[] word = new byte[4];
            for (int i = 0; i < lenWords; i++) {
                int got = 0;
                while (got < 4) {
                    int n = src.read(word, got, 4 - got);
                    if (n < 0) {
                        return base + err_len;
                    }
                    got += n;
                }
                dst.write(word);
            }
            return 0;
        } catch (IOException e) {
            return base + err_file;
        }
    }
}
