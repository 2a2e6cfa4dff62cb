/* Stand-in for the com.gallaren.afm markdown printer library (not served by the registry); renders with the served Markwon. Written from this app's callers. */
package com.gallaren.afm.markdown;

import java.util.Map;

/** Told about taps on images and links of a markdown view. */
public interface ElementClickEventCallback {
    default void onImageClicked(String url, String description) {
    }

    /** params holds "url" (the link target) and "text" (the link text). Returns true when handled. */
    default boolean onLinkClicked(Map<String, Object> params) {
        return false;
    }
}
