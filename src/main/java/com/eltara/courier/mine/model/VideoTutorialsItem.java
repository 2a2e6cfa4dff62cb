/*
 * Plain holder for one tutorial video: icon, title, URL and tag.
 */
package com.eltara.courier.mine.model;

/**
 * 视频教程item类
 */
public class VideoTutorialsItem {
    public int drawableId;
    public String title;
    public String url;
    public String tag;//标签以判断属于哪个模块下的网址
}
