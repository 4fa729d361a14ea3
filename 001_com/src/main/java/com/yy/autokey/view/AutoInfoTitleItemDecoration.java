package com.yy.autokey.view;

import android.content.Context;

import com.yy.autokey.repository.net.model.AutoInfo;

import java.util.List;

/**
 * Letter titles for an AutoInfoSortAdapter list, from AutoInfo.letters.
 */
public class AutoInfoTitleItemDecoration extends SectionTitleItemDecoration {

    private final List<AutoInfo> mData;

    public AutoInfoTitleItemDecoration(Context context, List<AutoInfo> data) {
        super(context);
        mData = data;
    }

    @Override
    int getCount() {
        return mData.size();
    }

    @Override
    String getSection(int position) {
        String letters = mData.get(position).getLetters();
        return letters == null ? "" : letters;
    }
}
