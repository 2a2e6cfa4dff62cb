package com.eltara.util;

/** Clipboard read/write under the name the app imports; see {@link com.dornemex.mylibrary.util.ClipBoardManagerUtil}. */
public class ClipBoardManagerUtil extends com.dornemex.mylibrary.util.ClipBoardManagerUtil {
}
