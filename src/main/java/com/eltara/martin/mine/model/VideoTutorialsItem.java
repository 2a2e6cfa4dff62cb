/*
 * Plain data for one tutorial video: play icon resource, URL, lookup tag and title.
 */
package com.eltara.martin.mine.model;

public class VideoTutorialsItem {
    public int drawableId;
    public String url;
    public String tag;
    public String title;
}
