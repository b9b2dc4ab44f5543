/*
 * Orders city items by the first letter of their spelling, ignoring case, with items spelled "#"
 * placed after all others.
 */
package com.b2c1919.app.util;

import com.b2c1919.app.dao.CityItemInfo;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CityItemInfo> {

    public int compare(CityItemInfo o1, CityItemInfo o2) {
        if ("#".equals(o1.getSpell())) {
            return "#".equals(o2.getSpell()) ? 0 : 1;
        } else if ("#".equals(o2.getSpell())) {
            return -1;
        } else {
            // Spellings must be non-empty; cities sharing an initial compare equal.
            return (o1.getSpell().substring(0, 1)).compareToIgnoreCase(o2.getSpell().substring(0, 1));
        }

    }

}
