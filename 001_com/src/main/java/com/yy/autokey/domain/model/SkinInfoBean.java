/*
 * Describes one skin entry for display: ids and titles, image URLs for list and detail views, a
 * price, and its ownership state, with an optional link to the SkinInfo it came from. The int
 * fields type, priceType and skinState each have a set of constants declared beside them.
 * getPriceTypeImgRes turns priceType into a badge image resource, giving 0 where no badge applies.
 */
package com.yy.autokey.domain.model;

import com.yy.autokey.R;
import com.yy.autokey.repository.net.model.SkinInfo;

import java.util.List;

/**
 * 皮肤
 */
public class SkinInfoBean {
    private String id;
    private String skinName;
    private String skinTitle;
    /**
     * Starts at 0, the value of skin_type_free.
     */
    private int type = 0;
    public static final int skin_type_free = 0;
    public static final int skin_type_pay = 1;
    private String picURL;
    private String picURL_detail_bg;
    private String picURL_detail_show;

    /**
     * Cloud record this entry was built from; null until setSkinInfoFromCloud is called.
     */
    private SkinInfo skinInfoFromCloud;

    private List<String> picUrlList;

    private String price;
    /**
     * Starts at 0, skin_price_type_no_show, so a new entry has no badge.
     */
    private int priceType = 0;
    public static final int skin_price_type_no_show = 0;
    public static final int skin_price_type_free_time = 1;
    public static final int skin_price_type_hold = 2;
    public static final int skin_price_type_new = 3;

    /**
     * Can name a constant declared below it because that constant is a compile-time value; starts
     * at skinState_un_used, 0.
     */
    private int skinState = skinState_un_used;
    public static final int skinState_un_used = 0;
    public static final int skinState_using = 1;
    public static final int skinState_not_use_but_buy = 2;
    public static final int skinState_not_buy = 3;

    /**
     * Plain ints set on their own, separate from the detail-image URL strings.
     */
    private int skin_detail_bg;
    private int skin_detail_show_pic;

    /**
     * Example: priceType 2 gives R.mipmap.ic_price_type1_hold, while 0 or any unlisted value such
     * as 5 gives 0, which is never a valid Android resource id, so callers can treat it as no
     * image.
     */
    public int getPriceTypeImgRes(){
        switch (priceType){
            case skin_price_type_no_show:
                return 0;
            case skin_price_type_free_time:
                return R.mipmap.ic_price_type1_free;
            case skin_price_type_hold:
                return R.mipmap.ic_price_type1_hold;
            case skin_price_type_new:
                return R.mipmap.ic_type1_new;
            default:
                return 0;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSkinName() {
        return skinName;
    }

    public void setSkinName(String skinName) {
        this.skinName = skinName;
    }

    public String getSkinTitle() {
        return skinTitle;
    }

    public void setSkinTitle(String skinTitle) {
        this.skinTitle = skinTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPicURL() {
        return picURL;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    public String getPicURL_detail_bg() {
        return picURL_detail_bg;
    }

    public void setPicURL_detail_bg(String picURL_detail_bg) {
        this.picURL_detail_bg = picURL_detail_bg;
    }

    public String getPicURL_detail_show() {
        return picURL_detail_show;
    }

    public void setPicURL_detail_show(String picURL_detail_show) {
        this.picURL_detail_show = picURL_detail_show;
    }

    public List<String> getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(List<String> picUrlList) {
        this.picUrlList = picUrlList;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public int getSkinState() {
        return skinState;
    }

    public void setSkinState(int skinState) {
        this.skinState = skinState;
    }

    public int getSkin_detail_bg() {
        return skin_detail_bg;
    }

    public void setSkin_detail_bg(int skin_detail_bg) {
        this.skin_detail_bg = skin_detail_bg;
    }

    public int getSkin_detail_show_pic() {
        return skin_detail_show_pic;
    }

    public void setSkin_detail_show_pic(int skin_detail_show_pic) {
        this.skin_detail_show_pic = skin_detail_show_pic;
    }

    public SkinInfo getSkinInfoFromCloud() {
        return skinInfoFromCloud;
    }

    public void setSkinInfoFromCloud(SkinInfo skinInfoFromCloud) {
        this.skinInfoFromCloud = skinInfoFromCloud;
    }
}
