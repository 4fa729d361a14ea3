/*
 * Feeds SectionTitleItemDecoration from a list of SortModel, which should be the one the adapter
 * shows.
 */
package com.yy.autokey.view;

import android.content.Context;

import com.yy.base.view.pinyin.SortModel;

import java.util.List;

/**
 * Letter titles for a SortAdapter list, from SortModel.letters.
 */
public class TitleItemDecoration extends SectionTitleItemDecoration {

    private final List<? extends SortModel> mData;

    public TitleItemDecoration(Context context, List<? extends SortModel> data) {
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
        // A null letter becomes "", so no title is drawn for it.
        return letters == null ? "" : letters;
    }
}
