package com.yy.base.view.pinyin;

/**
 * A name with the index letter it is filed under in a letter-indexed list ("#" for names that do
 * not start with a letter).
 */
public class SortModel {

    private String name;
    private String letters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
