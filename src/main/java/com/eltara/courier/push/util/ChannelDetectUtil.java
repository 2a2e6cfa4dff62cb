/*
 * Picks a push Channel from a ROM name and version string: detectChannel looks for a vendor marker
 * in the uppercased ROM name and, for EMUI, FLYME and COLOROS, asks isVersionSupport whether the
 * version reaches a minimum. isVersionSupport cuts a dotted numeric run out of the raw version
 * with extractVersionName and compares it part by part; null comes back when nothing matches.
 */
package com.eltara.courier.push.util;

import android.text.TextUtils;

import com.eltara.courier.push.Channel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChannelDetectUtil {

    public static Channel detectChannel(String rom, String version) {
        Channel v = null;
        if (!TextUtils.isEmpty(rom) && !TextUtils.isEmpty(version)) {
            // The first matching branch wins, so an EMUI ROM below 5.0 falls through to the later
            // checks; MIUI is accepted at any version.
            if (rom.toUpperCase().contains("EMUI") && isVersionSupport(version, "5.0")) {
                v = Channel.HuaWeiPush;
            } else if (rom.toUpperCase().contains("FLYME") && isVersionSupport(version, "5.1.11.1")) {
                v = Channel.MeiZuPush;
            } else if (rom.toUpperCase().contains("COLOROS") && isVersionSupport(version, "3.1")) {
                v = Channel.OppoPush;
            } else if (rom.toUpperCase().contains("MIUI")) {
                v = Channel.MiPush;
            }

        }
        return v;
    }

    private static boolean isVersionSupport(String currVersion, String supportVersion) {
        boolean result = false;
        int position = 0;
        String extractCurrVersion = extractVersionName(currVersion);
        if (extractCurrVersion == null || supportVersion == null) {
            return result;
        }
        String[] split = extractCurrVersion.split("\\.");
        String[] split1 = supportVersion.split("\\.");

        int minLength = Math.min(split.length, split1.length);
        for (int i = 0; i < minLength; i++) {
            // Part lengths are compared before text, so "10" beats "9" without parsing: "10.0"
            // against "5.0" passes, while "4.9" against "5.0" ties on length and fails on "4"
            // before "5".
            position = split[i].length() - split1[i].length();
            if (position != 0) {
                break;
            }
            position = split[i].compareTo(split1[i]);
            if (position != 0) {
                break;
            }
        }
        // When all shared parts are equal the longer version wins, so "5.0.1" passes against "5.0"
        // but "5" fails.
        if (position == 0) {
            position = split.length - split1.length;
        }
        result = (position < 0) ? false : true;
        return result;
    }

    private static String extractVersionName(String versionName) {
        String realVersionName = null;
        if(!TextUtils.isEmpty(versionName)) {
            // find takes the first numeric run, so "EmotionUI_8.0.0" yields "8.0.0".
            Pattern p = Pattern.compile("([0-9]\\d|[0-9])(\\.([0-9]\\d|\\d))*");
            Matcher m = p.matcher(versionName);
            if(m.find()) {
                realVersionName = m.group();
            }

        }
        return realVersionName;
    }
}
