package com.yy.autokey.view;

import android.content.Context;

import com.yy.autokey.repository.net.model.AutoFactoryInfo;

import java.util.List;

/**
 * Car makers filed under the upper-cased first letter of their pinyin; a maker with an empty
 * pinyin (e.g. a release year) is filed under none.
 */
public class AutoFactorySortAdapter extends SectionSortAdapter<AutoFactoryInfo> {

    public AutoFactorySortAdapter(Context context, List<AutoFactoryInfo> data) {
        super(context, data);
    }

    @Override
    String getName(AutoFactoryInfo item) {
        return item.getName();
    }

    @Override
    String getSection(AutoFactoryInfo item) {
        return AutoFactoryTitleItemDecoration.section(item);
    }
}
