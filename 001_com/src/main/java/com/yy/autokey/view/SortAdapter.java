/*
 * Adapts SortModel to SectionSortAdapter: its name is the row text and its letters are the index
 * letter.
 */
package com.yy.autokey.view;

import android.content.Context;

import com.yy.base.view.pinyin.SortModel;

import java.util.List;

/**
 * Names filed under their index letters (SortModel.letters).
 */
public class SortAdapter extends SectionSortAdapter<SortModel> {

    public SortAdapter(Context context, List<SortModel> data) {
        super(context, data);
    }

    @Override
    String getName(SortModel item) {
        return item.getName();
    }

    @Override
    String getSection(SortModel item) {
        // Null letters become "", which getPositionForSection skips.
        return item.getLetters() == null ? "" : item.getLetters();
    }
}
