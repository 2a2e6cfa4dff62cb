/*
 * Process-wide singleton holding a map from video tag to tutorial item. setVideoMaps replaces the
 * map and getVideoUrlByTag looks items up in it.
 */
package com.eltara.martin.mine.model;

import java.util.HashMap;
import java.util.Map;

public class VideoTutorialsData {
    private Map<String,VideoTutorialsItem> videoMaps=new HashMap<>();

    private static VideoTutorialsData instance;
    /**
     * Creates the instance lazily, taking the class lock only while it is still null.
     */
    public static VideoTutorialsData getInstance(){
        if(instance==null){
            synchronized (VideoTutorialsData.class){
                if(instance==null){
                    instance=new VideoTutorialsData();
                }
            }
        }
        return instance;
    }

    private VideoTutorialsData(){
    }

    public void setVideoMaps(Map<String, VideoTutorialsItem> videoMaps) {
        this.videoMaps = videoMaps;
    }

    /**
     * Returns null when the map was set to null or has no item for the tag.
     */
    public String getVideoUrlByTag(String videoTag){
        if(videoMaps!=null){
            VideoTutorialsItem item=videoMaps.get(videoTag);
            if(item!=null){
                return item.url;
            }
        }
        return null;
    }
}
