/*
 * Wraps a skin entry as a row in a multi-type list adapter; getItemType returns currentType, which
 * picks a title layout or a free or paid list layout.
 */
package com.yy.autokey.domain.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SkinItemBean implements MultiItemEntity {
    public static final int TITLE_TYPE = 1;
    public static final int TITLE_TYPE_2 = 2;

    public static final int List_STYLE_free = 3;
    public static final int List_STYLE_pay = 4;
    /**
     * Defaults to TITLE_TYPE, so a row shows as a title unless this is changed.
     */
    public int currentType = TITLE_TYPE;
    public String title = "";

    public SkinInfoBean skinInfoBean;

    @Override
    public int getItemType() {
        return currentType;
    }

}
