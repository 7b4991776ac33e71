package com.jalsalia.vswlx.view.mine.widget;

import android.icu.text.Transliterator;

/**
 * Turns Chinese text into its pinyin spelling, lower case and without spaces ("中国" gives
 * "zhongguo"); other letters are kept in lower case. Used to sort and filter place names.
 */
public class CharacterParser {
    private static CharacterParser instance;
    private Transliterator mTransliterator;

    private CharacterParser() {
        mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * The pinyin of the text; null gives "".
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        return mTransliterator.transliterate(chs).replace(" ", "");
    }
}
