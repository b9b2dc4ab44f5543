package com.b2c1919.app.util;

import com.b2c1919.app.dao.CityItemInfo;

import java.util.Comparator;

/**
 * A hot o1 sorts after a non-hot o2 and ties with a hot o2; otherwise a hot o2 sorts before o1.
 */
public class CityHotComparator implements Comparator<CityItemInfo> {

    @Override
    public int compare(CityItemInfo o1, CityItemInfo o2) {

        if(o1.getIsHotCity().booleanValue()){
            return o2.getIsHotCity().booleanValue() ? 0 : 1;
        }
        if(o2.getIsHotCity().booleanValue()){
            return -1;
        }
        // Neither is hot: compare the first spell letter, case-insensitively.
        return o1.getSpell().substring(0,1)
                .compareToIgnoreCase(o2.getSpell().substring(0,1));
    }
}
