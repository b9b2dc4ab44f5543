/*
 * Orders maps by the first letter of the pinyin of their "alphabet" value.
 */
package com.b2c1919.app.util;

import java.util.Comparator;
import java.util.Map;

public class AlphabetComparator implements Comparator<Map<String, String>> {

    @Override
    public int compare(Map<String, String> o1, Map<String, String> o2) {
        int flag = 0;
        // If either map lacks the key, a message is printed and 0 is returned, so the pair counts
        // as equal.
        if (o1.containsKey("alphabet") && o2.containsKey("alphabet")) {
            String letter1 = CharacterParser.getInstance().parseChineseToPinyin(o1.get("alphabet")).substring(0, 1);
            String letter2 = CharacterParser.getInstance().parseChineseToPinyin(o2.get("alphabet")).substring(0, 1);
            // Letters are compared by raw char code, so case matters. For example, "B" (66)
            // against "s" (115) gives -1, but "b" (98) against "S" (83) gives 1.
            if (Integer.valueOf(letter1.toCharArray()[0]) < Integer.valueOf(letter2.toCharArray()[0])) {
                flag = -1;
            } else if (Integer.valueOf(letter1.toCharArray()[0]) > Integer.valueOf(letter2.toCharArray()[0])) {
                flag = 1;
            } else {
                flag = 0;
            }
        } else {
            System.out.println("PinyinComparator Map is not containKey please check you code!");
        }
        return flag;
    }

}
