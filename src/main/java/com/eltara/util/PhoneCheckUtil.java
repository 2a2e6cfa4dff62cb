/*
 * Trims the input, then requires "1", a digit from 3 to 9 and nine more digits, eleven in all;
 * null gives false.
 */
package com.eltara.util;

import java.util.regex.Pattern;

/** Checks a mainland mobile number: 11 digits starting 13-19. */
public class PhoneCheckUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobilePhoneNumber(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }
}
