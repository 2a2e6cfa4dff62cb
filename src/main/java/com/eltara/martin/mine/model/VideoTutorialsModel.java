/*
 * Contract for starting a load of the tutorial video list.
 */
package com.eltara.martin.mine.model;

public interface VideoTutorialsModel {
    void getVideoData();
}
