/*
 * URL-encodes and decodes text as UTF-8, returning the input unchanged when the library call
 * fails.
 */
package com.eltara.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL (form) encoding of Chinese text put into request parameters, and the reverse for values
 * that come back encoded. null stays null.
 */
public class EncodeHelper {

    public static String encode(String text) {
        if (text == null) return null;
        try {
            // Form encoding: a space becomes '+', and each Chinese character becomes three %XX
            // escapes.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public static String decode(String text) {
        if (text == null) return null;
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
