/*
 * Process-wide singleton holding tutorial videos keyed by tag, so a screen can look up a URL by
 * tag once the model has stored the list.
 */
package com.eltara.courier.mine.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 使用说明/帮助中心视频网址数据
 */
public class VideoTutorialsData {
    private static volatile VideoTutorialsData instance;

    /**
     * Double-checked locking; the volatile field makes the built instance visible across threads.
     */
    public static VideoTutorialsData getInstance() {
        if (instance == null) {
            synchronized (VideoTutorialsData.class) {
                if (instance == null) {
                    instance = new VideoTutorialsData();
                }
            }
        }
        return instance;
    }

    private VideoTutorialsData() {
    }

    //<tag,item>
    private Map<String, VideoTutorialsItem> videoMaps = new HashMap<>();

    public void setVideoMaps(Map<String, VideoTutorialsItem> videoMaps) {
        this.videoMaps = videoMaps;
    }

    public String getVideoUrlByTag(String tag){
        if(videoMaps != null && videoMaps.get(tag) != null ){
            return videoMaps.get(tag).url;
        }
        return null;
    }
}
