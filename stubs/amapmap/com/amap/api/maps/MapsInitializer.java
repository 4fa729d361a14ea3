// Stands in for AMap's MapsInitializer (the real one reports privacy consent to AMap's servers): keeps the consent.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private static boolean shown, contains, agreed;

    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean isShow, boolean isContains) {
        shown = isShow;
        contains = isContains;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        agreed = isAgree;
    }

    /** Whether the user saw the privacy terms naming the map and agreed to them. */
    public static boolean isPrivacyAgreed() {
        return shown && contains && agreed;
    }
}
