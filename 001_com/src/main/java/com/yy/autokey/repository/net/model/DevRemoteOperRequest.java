/*
 * Request model for a remote operation on one device: a device id, an action code and a frequency
 * code, all held as strings.
 */
package com.yy.autokey.repository.net.model;

public class DevRemoteOperRequest {

    /**
     * deviceId : b090c6eea8114219bfd11233e8db8a6a
     * act : 1
     */

    public static String act_open_short = "1";
    public static String act_close_short = "2";

    /**
     * Codes 3 and 4 are the long open and close actions, matching 1 and 2 for the short ones.
     */
    public static String act_open_long = "3";
    public static String act_close_long = "4";

    /**
     * Frequency codes reuse the digits 1 to 5, so an act value and a freq value can be the same
     * string; only the field it is stored in tells them apart.
     */
    public static String act_freq_1 = "1";
    public static String act_freq_2 = "2";
    public static String act_freq_3 = "3";
    public static String act_freq_4 = "4";
    public static String act_freq_5= "5";

    private String deviceId;
    private String act;
    private String freq;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getFreq() {
        return freq;
    }

    public void setFreq(String freq) {
        this.freq = freq;
    }
}
