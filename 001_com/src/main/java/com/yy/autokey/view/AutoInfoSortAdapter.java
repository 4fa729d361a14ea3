package com.yy.autokey.view;

import android.content.Context;

import com.yy.autokey.adapter.AutoInfoAdapter;
import com.yy.autokey.repository.net.model.AutoInfo;

import java.util.List;

/**
 * The car-series name list (AutoInfoAdapter) for a list filed under index letters (AutoInfo.letters),
 * with the lookup a letter side bar needs.
 */
public class AutoInfoSortAdapter extends AutoInfoAdapter {

    public AutoInfoSortAdapter(Context context, List<AutoInfo> data) {
        super(context, data);
    }

    /**
     * The position of the first series filed under the letter, or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String letters = ((AutoInfo) getItem(i)).getLetters();
            if (letters != null && !letters.isEmpty() && letters.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
