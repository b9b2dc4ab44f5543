/*
 * Splits an address string into the part marked by door tags and the rest, and rejoins them with a
 * room.
 */
package com.b2c1919.app.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddressUtils {
    public static final String DOOR_EXPRESSION = "<door>(.*?)</door>";

    /**
     * The result is the detail, room and door joined by single spaces. For example, "Main
     * St<door>5B</door>" with room "12" gives "Main St 12 5B".
     */
    public static String getAddressString(String address,String room) {
        String door = getDoorString(address);
        StringBuffer buffer = new StringBuffer();
        return buffer.append(getDetailAddress(address)).append(" ")
                .append(room).append(" ").append(door).toString();
    }

    /**
     * Only the first tagged segment is used. Its tags are stripped, and "" is returned when there
     * is no match.
     */
    public static String getDoorString(String address) {
        Matcher matcher = getMatcher(address);
        if (matcher.find()) {
            String door = matcher.group().replaceFirst("<door>", "");
            door = door.replaceFirst("</door>", "");
            return door;
        } else return "";
    }

    public static String getDetailAddress(String address) {
        Matcher matcher = getMatcher(address);
        // Removes only the first tagged segment, leaving any later ones in place.
        return matcher.replaceFirst("");
    }

    private static Matcher getMatcher(String address) {
        Pattern pattern = Pattern.compile("<door>(.*?)</door>");
        return pattern.matcher(address);
    }
}
