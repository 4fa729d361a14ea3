/*
 * Sorts SortModel entries by letters(): null or empty letters count as "#", and only a
 * "#"-versus-letter pair is decided specially.
 */
package com.yy.base.view.pinyin;

import java.util.Comparator;

/**
 * Orders by index letter, A to Z, with "#" (and no letter) last.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = letters(o1);
        String l2 = letters(o2);
        boolean other1 = "#".equals(l1);
        boolean other2 = "#".equals(l2);
        if (other1 != other2) {
            // Exactly one side is "#", so that side sorts after the other.
            return other1 ? 1 : -1;
        }
        // Both or neither are "#": plain String order, so "A" precedes "B" and two "#" tie.
        return l1.compareTo(l2);
    }

    private static String letters(SortModel model) {
        String letters = model.getLetters();
        return letters == null || letters.isEmpty() ? "#" : letters;
    }
}
