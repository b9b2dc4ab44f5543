package com.b2c1919.app.util;

import android.icu.text.Transliterator;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns Chinese text into its pinyin (without tones), for sorting and the letter index of lists.
 * Characters that read otherwise in place names take their place-name reading (成都 "chengdu").
 */
public class CharacterParser {

    private static CharacterParser instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
    // ICU gives these their common reading (dou, zhong, sha, zhang).
    private static final Map<String, String> PLACE_READINGS = new HashMap<>();

    static {
        PLACE_READINGS.put("都", "du");
        PLACE_READINGS.put("重", "chong");
        PLACE_READINGS.put("厦", "xia");
        PLACE_READINGS.put("长", "chang");
    }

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
        if (PLACE_READINGS.containsKey(character)) {
            return PLACE_READINGS.get(character);
        }
        return transliterator.transliterate(character).replace(" ", "");
    }
}
