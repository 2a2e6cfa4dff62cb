/*
 * Connects the video tutorial screen to its model: init asks the model for data, and the model
 * calls back getData, which passes the list straight to the view.
 */
package com.eltara.martin.mine.presenter;

import com.eltara.martin.mine.model.VideoTutorialsItem;
import com.eltara.martin.mine.model.VideoTutorialsModel;
import com.eltara.martin.mine.model.VideoTutorialsModelImpl;
import com.eltara.martin.mine.view.VideoTutorialsView;

import java.util.List;

public class VideoTutorialsPresenterImpl implements VideoTutorialsPresenter,
        VideoTutorialsModelImpl.VideoTutorialsCallBack{
    VideoTutorialsModel videoTutorialsModel;
    VideoTutorialsView videoTutorialsView;

    public VideoTutorialsPresenterImpl(VideoTutorialsView videoTutorialsView) {
        this.videoTutorialsView = videoTutorialsView;
        // The model receives this presenter as its callback, so its results arrive in getData.
        videoTutorialsModel = new VideoTutorialsModelImpl(this);
    }

    @Override
    public void init() {
        getVideoData();
    }


    @Override
    public void getVideoData() {
        videoTutorialsModel.getVideoData();
    }

    @Override
    public void getData(List<VideoTutorialsItem> data) {
        // The list is shown exactly as the model delivers it, with no filtering or copying here.
        videoTutorialsView.showList(data);
    }
}
