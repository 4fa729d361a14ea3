/*
 * Holds the latest app release as the server reports it. Every text field starts as an empty
 * string rather than null, so a reader can call string methods on a field that was never set.
 */
package com.yy.autokey.repository.net.model;

/**
 * Latest app release: version is a whole number as text, url the APK download.
 */
public class AppLastVerInfo {

    /**
     * The isForce value that marks a release as mandatory. Any other value, including the default
     * empty string, does not match it when compared with equals.
     */
    public static String force_yes = "1";

    private String version = "";
    private String remark = "";
    private String url = "";
    private String isForce = "";

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsForce() {
        return isForce;
    }

    public void setIsForce(String isForce) {
        this.isForce = isForce;
    }
}
