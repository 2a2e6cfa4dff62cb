/*
 * Contract for a model that loads tutorial video data.
 */
package com.eltara.courier.mine.model;

/**
 * 视频教程M
 */
public interface VideoTutorialsModel {
    void getVideoData();
}
