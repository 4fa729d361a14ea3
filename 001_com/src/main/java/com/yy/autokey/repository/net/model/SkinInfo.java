/*
 * Server model of one skin package. It holds the package's identity, title, category, free-period
 * and purchase-limit terms, price, status, platform, display labels, purchase flag and two lists
 * of file entries for images and files. The static strings are the values the category field and
 * the yes/no flags are compared against. Nothing in this class checks a field against them, so
 * callers compare with equals. Every other member is a plain getter or setter that does no
 * conversion.
 */
package com.yy.autokey.repository.net.model;

import java.util.List;

public class SkinInfo {
    /**
     * Expected category strings; a value from the server that matches none of them is not rejected
     * here.
     */
    public static String value_category_free = "free";
    public static String value_category_pay ="pay";
    public static String value_category_hot = "hot";

    /**
     * Yes and no are kept as strings and compared with equals rather than turned into booleans.
     */
    public static String value_category_hot_Type_yes = "yes";
    public static String value_category_hot_Type_no = "no";

    /**
     * id : c84758ddbf31afa01bd5c99bfa9d5c4f
     * createTime : null
     * name : java_gta
     * title : java GTA
     * category : free
     * freeType : no
     * freeEndTime : no
     * limitType :
     * limitNumber : null
     * price : 0
     * status : A = active
     * platform : A = all
     * images : []
     * files : []
     * categoryDesc : lvl1
     * freeTypeDesc :
     * limitTypeDesc : null
     * statusDesc :
     * isBuy : true
     */

    private String id;
    /**
     * Kept as Object because the sample shows it arriving as null; callers must check the runtime
     * type before they cast.
     */
    private Object createTime;
    private String name;
    private String title;
    private String category;
    private String freeType;
    private String freeEndTime;
    private String limitType;
    /**
     * Boxed Integer, so a missing limit stays null instead of becoming 0.
     */
    private Integer limitNumber;
    /**
     * Primitive float, so a price that is never set reads as 0, the same as a free item.
     */
    private float price;
    private String status;
    private String platform;
    private String categoryDesc;
    private String freeTypeDesc;
    /**
     * Object like createTime, since the sample shows null here.
     */
    private Object limitTypeDesc;
    private String statusDesc;
    /**
     * Exposed through isBuy and setBuy, the usual is-prefix form for a boolean.
     */
    private boolean isBuy;
    /**
     * Both lists hold SkinPackageFileInfo entries and stay null until they are set.
     */
    private List<SkinPackageFileInfo> images;
    private List<SkinPackageFileInfo> files;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFreeType() {
        return freeType;
    }

    public void setFreeType(String freeType) {
        this.freeType = freeType;
    }

    public String getFreeEndTime() {
        return freeEndTime;
    }

    public void setFreeEndTime(String freeEndTime) {
        this.freeEndTime = freeEndTime;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public Integer getLimitNumber() {
        return limitNumber;
    }

    public void setLimitNumber(Integer limitNumber) {
        this.limitNumber = limitNumber;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public List<SkinPackageFileInfo> getImages() {
        return images;
    }

    public void setImages(List<SkinPackageFileInfo> images) {
        this.images = images;
    }

    public List<SkinPackageFileInfo> getFiles() {
        return files;
    }

    public void setFiles(List<SkinPackageFileInfo> files) {
        this.files = files;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public String getFreeTypeDesc() {
        return freeTypeDesc;
    }

    public void setFreeTypeDesc(String freeTypeDesc) {
        this.freeTypeDesc = freeTypeDesc;
    }

    public Object getLimitTypeDesc() {
        return limitTypeDesc;
    }

    public void setLimitTypeDesc(Object limitTypeDesc) {
        this.limitTypeDesc = limitTypeDesc;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

}
