/*
 * Wraps exactly one of three device models together with a type code, so a single list can hold
 * mixed rows. The constructor that was called fixes the type (1, 2 or 3) and fills only the
 * matching field. For any other type, the other two getters return null.
 */
package com.yy.autokey.adapter;

import com.yy.autokey.domain.model.AutoKeyItemBean;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.repository.net.model.ShareDevInfo;

public class DeviceItem {
    public static final int TYPE_ITEM1 = 1;
    public static final int TYPE_ITEM2 = 2;
    public static final int TYPE_ITEM3 = 3;

    /**
     * Set once by a constructor and never changed; callers should check it before choosing a
     * getter.
     */
    private int type;

    public AutoKeyItemBean getAutoKeyItemBean() {
        return mAutoKeyItemBean;
    }

    public GetDevResp getGetDevResp() {
        return mGetDevResp;
    }

    public ShareDevInfo getShareDevInfo() {
        return mShareDevInfo;
    }

    private AutoKeyItemBean mAutoKeyItemBean;
    private GetDevResp mGetDevResp;
    private ShareDevInfo mShareDevInfo;


    public DeviceItem(AutoKeyItemBean obj) {
        type = TYPE_ITEM1;
        mAutoKeyItemBean = obj;
    }

    public DeviceItem(GetDevResp obj) {
        type = TYPE_ITEM2;
        mGetDevResp = obj;
    }

    public DeviceItem(ShareDevInfo obj) {
        type = TYPE_ITEM3;
        mShareDevInfo = obj;
    }

    public int getType() {
        return this.type;
    }
}
