package com.solteto.commonlib.utils;

import java.security.SecureRandom;

public class SecureFunc {

    private static final SecureRandom random = new SecureRandom();

    /**
     * Fills the array with random bytes.
     */
    public static void getByteRandom(byte[] out) {
        random.nextBytes(out);
    }
}
