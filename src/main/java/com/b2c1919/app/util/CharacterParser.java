package com.b2c1919.app.util;

import android.icu.text.Transliterator;

/**
 * Turns Chinese text into its pinyin (without tones), for sorting and the letter index of lists.
 */
public class CharacterParser {

    private static CharacterParser instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * The pinyin of every character run together, e.g. "北京" gives "beijing"; other characters
     * stay as they are.
     */
    public String parseChineseToPinyin(String chinese) {
        if (chinese == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < chinese.length(); i++) {
            builder.append(parseChinese(String.valueOf(chinese.charAt(i))));
        }
        return builder.toString();
    }

    /**
     * The pinyin of one character, e.g. "京" gives "jing".
     */
    public String parseChinese(String character) {
        return transliterator.transliterate(character).replace(" ", "");
    }
}
