package com.yy.autokey.repository.net.model;

/**
 * There are no accessors, so only field-based mapping can fill or read these fields. type and seq
 * are boxed and may be null.
 */
public class SkinPackageFileInfo {

    /**
     * id : 129b1d7747a7996747b31f5e51ea6b51
     * createTime : 2018-09-13T01:22:50Z
     * businessId : 7371ef559aeedcf8f3bfd2d04d6e07ae
     * name : ota_download_gta.java been...txt
     * type : 1
     * seq : 2
     * path : java_gta/ota_download_gta.java been...txt
     * fileName : null
     * data : null
     * operate : null
     */

    private String id;
    private String createTime;
    private String businessId;
    private String name;
    private Integer type;
    private Integer seq;
    private String path;
    private Object fileName;
    private Object data;
    private Object operate;
}
