/*
 * Checks that getAddressString moves the text out of the door tag to the end, after the street and
 * the second argument, and that getDoorString gives an empty string when there is no tag.
 */
package com.b2c1919.app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressUtilsTest {

    @Test
    public void splitsTheDoorOutOfTheAddress() {
        assertEquals("Main St 12 5B", AddressUtils.getAddressString("Main St<door>5B</door>", "12"));
        assertEquals("", AddressUtils.getDoorString("Main St"));
    }
}
