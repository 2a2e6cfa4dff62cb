package com.eltara.util;

/** Scan / search sounds under the name the older pages import; see {@link com.dornemex.mylibrary.util.SoundManager}. */
public class SoundManager extends com.dornemex.mylibrary.util.SoundManager {
}
