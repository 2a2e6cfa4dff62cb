package com.eltara.util;

/** Cache folder helpers under the name the older pages import; see {@link com.dornemex.mylibrary.util.FileManager}. */
public class FileManager extends com.dornemex.mylibrary.util.FileManager {
}
