/*
 * Car series entry for a list indexed by letter. Unlike AutoFactoryInfo, it does not override
 * SortModel's letter getter, so its index letter comes from SortModel itself. It is Serializable,
 * so it can be carried in an Intent or Bundle.
 */
package com.yy.autokey.repository.net.model;

import com.yy.base.view.pinyin.SortModel;

import java.io.Serializable;

/**
 * A car series of a brand: name and type (class) with English forms; letters is its index letter.
 */
public class AutoInfo extends SortModel implements Serializable {

    /**
     * id, type, enName and enType start as empty strings, while zhName, zhType and pic start null.
     * Readers must therefore expect null only in the last three.
     */
    private String id = "";
    private String type = "";
    private String enName = "";
    private String enType = "";
    private String zhName;
    private String zhType;
    /**
     * Passed through unchanged as text and null until set; nothing here loads or checks it.
     */
    private String pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getEnType() {
        return enType;
    }

    public void setEnType(String enType) {
        this.enType = enType;
    }

    public String getZhName() {
        return zhName;
    }

    public void setZhName(String zhName) {
        this.zhName = zhName;
    }

    public String getZhType() {
        return zhType;
    }

    public void setZhType(String zhType) {
        this.zhType = zhType;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
