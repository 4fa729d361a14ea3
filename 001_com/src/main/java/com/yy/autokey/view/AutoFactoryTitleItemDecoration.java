package com.yy.autokey.view;

import android.content.Context;

import com.yy.autokey.repository.net.model.AutoFactoryInfo;

import java.util.List;
import java.util.Locale;

/**
 * Letter titles for an AutoFactorySortAdapter list. Makers with an empty pinyin get no title.
 */
public class AutoFactoryTitleItemDecoration extends SectionTitleItemDecoration {

    private final List<AutoFactoryInfo> mData;

    public AutoFactoryTitleItemDecoration(Context context, List<AutoFactoryInfo> data) {
        super(context);
        mData = data;
    }

    static String section(AutoFactoryInfo info) {
        String pinYin = info.getPinYin();
        return pinYin == null || pinYin.isEmpty() ? "" : pinYin.substring(0, 1).toUpperCase(Locale.ROOT);
    }

    @Override
    int getCount() {
        return mData.size();
    }

    @Override
    String getSection(int position) {
        return section(mData.get(position));
    }
}
