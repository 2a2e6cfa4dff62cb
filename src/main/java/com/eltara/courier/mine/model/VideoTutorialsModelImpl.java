/*
 * Posts a videoList request and, on success, turns each element of the response's "data" array
 * into a VideoTutorialsItem with a fixed play icon. The items go two ways: into a tag-keyed map
 * installed in the VideoTutorialsData singleton, and as an ordered list to the callback given to
 * the constructor. A failed request only shows a toast, and the callback is not called.
 */
package com.eltara.courier.mine.model;

import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.util.ToggleLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视频教程M
 */
public class VideoTutorialsModelImpl implements VideoTutorialsModel {
    public VideoTutorialsModelImpl(VideoTutorialsCallBack mVideoTutorialsCallBack) {
        this.mVideoTutorialsCallBack = mVideoTutorialsCallBack;
    }

    /**
     * May be null; getVideoData then only updates the shared map.
     */
    VideoTutorialsCallBack mVideoTutorialsCallBack;


    public interface VideoTutorialsCallBack {
        void getData(List<VideoTutorialsItem> views);
    }

    @Override
    public void getVideoData() {
        MyHttpParams httpParams = new MyHttpParams();
        httpParams.put("type", 1);
        httpParams.put("method", "videoList");
        RxVolleyHttpHelper.easyPost(httpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                ToggleLog.d("videoList", json.toString());
                // Without a "data" array nothing is stored and the callback never fires.
                JSONArray array = json.optJSONArray("data");
                if (array != null) {
                    List<VideoTutorialsItem> videos = new ArrayList<>();
                    Map<String, VideoTutorialsItem> videoMap = new HashMap<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.optJSONObject(i);
                        VideoTutorialsItem videoItem = new VideoTutorialsItem();
                        videoItem.drawableId = R.drawable.ico_video_play_nor;
                        videoItem.url = jsonObject.optString("url");
                        videoItem.title = jsonObject.optString("name");
                        videoItem.tag = jsonObject.optString("tag");
                        // When two items share a tag the later replaces the earlier in the map
                        // while the list keeps both; an item without a tag is stored under "".
                        videoMap.put(videoItem.tag,videoItem);
                        videos.add(videoItem);
                    }
                    // Replaces the whole previous map instead of merging into it.
                    VideoTutorialsData.getInstance().setVideoMaps(videoMap);
                    if (null != mVideoTutorialsCallBack) {
                        mVideoTutorialsCallBack.getData(videos);
                    }
                }
            }

            @Override
            public void notSuc(String notsucinfo) {
                super.notSuc(notsucinfo);
                ToastExtKt.toast("服务器错误," + notsucinfo);
                return;
            }
        });
    }
}
