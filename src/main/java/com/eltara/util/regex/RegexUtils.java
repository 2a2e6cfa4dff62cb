/*
 * Lets the older pages keep importing one RegexUtils: every inherited check stays as it is, and
 * the mobile check is forwarded to PhoneCheckUtil.
 */
package com.eltara.util.regex;

import com.eltara.util.PhoneCheckUtil;

/**
 * Text checks of the older pages under the name they import: those of
 * {@link com.dornemex.mylibrary.util.regex.RegexUtils}, plus the mobile number check.
 */
public class RegexUtils extends com.dornemex.mylibrary.util.regex.RegexUtils {

    /** 11-digit mainland mobile number starting 13-19. */
    public static boolean isMobilePhoneNumber(String phone) {
        return PhoneCheckUtil.isMobilePhoneNumber(phone);
    }
}
