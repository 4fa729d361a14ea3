/*
 * Brand entry for a list indexed by letter. It extends SortModel and reports pinYin as its index
 * letter. It is Serializable, so it can be carried in an Intent or Bundle.
 */
package com.yy.autokey.repository.net.model;

import com.yy.base.view.pinyin.SortModel;

import java.io.Serializable;

/**
 * A car brand (also used for the release years). pinYin is its index letter.
 */
public class AutoFactoryInfo extends SortModel implements Serializable {

    /**
     * Replaces SortModel's letter with pinYin, so the list groups by this field; an unset pinYin
     * gives the empty string.
     */
    @Override
    public String getLetters() {
        return pinYin;
    }

    private String id = "";
    private String enName = "";
    /**
     * Unlike the other fields, zhName has no default and stays null until it is set.
     */
    private String zhName;
    private String pinYin = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getZhName() {
        return zhName;
    }

    public void setZhName(String zhName) {
        this.zhName = zhName;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }
}
