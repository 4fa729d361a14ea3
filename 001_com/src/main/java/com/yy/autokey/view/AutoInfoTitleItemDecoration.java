package com.yy.autokey.view;

import android.content.Context;

import com.yy.autokey.repository.net.model.AutoInfo;

import java.util.List;

/**
 * Letter titles for an AutoInfoSortAdapter list, from AutoInfo.letters.
 */
public class AutoInfoTitleItemDecoration extends TitleItemDecoration {

    public AutoInfoTitleItemDecoration(Context context, List<AutoInfo> data) {
        super(context, data);
    }
}
