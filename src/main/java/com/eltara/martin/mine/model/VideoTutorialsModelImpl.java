/*
 * Loads the tutorial video list with one POST request (method videoList, type 1) and turns the
 * returned data array into VideoTutorialsItem objects. Each successful load replaces the map in
 * VideoTutorialsData and hands the ordered list to the callback given at construction. A failed
 * request only shows a toast.
 */
package com.eltara.martin.mine.model;

import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.util.ContextUtils;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoTutorialsModelImpl implements VideoTutorialsModel {
    /**
     * May be null; results are then stored in VideoTutorialsData only.
     */
    VideoTutorialsCallBack mVideoTutorialsCallBack;

    public VideoTutorialsModelImpl(VideoTutorialsCallBack videoTutorialsCallBack) {
        mVideoTutorialsCallBack = videoTutorialsCallBack;
    }

    @Override
    public void getVideoData() {

        final MyHttpParams params = new MyHttpParams();
        params.put("type", 1);
        params.put("method", "videoList");

        RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject data) {
                super.suc(data);

                ToggleLog.d("videoList", data.toString());
                JSONArray jsonArray = data.optJSONArray("data");
                // With no data array, nothing is stored and the callback is not called.
                if (jsonArray != null) {
                    List<VideoTutorialsItem> list = new ArrayList<>();
                    Map<String,VideoTutorialsItem> videoMaps=new HashMap<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject videoJson = jsonArray.optJSONObject(i);
                        VideoTutorialsItem item = new VideoTutorialsItem();
                        // Every item gets the same play icon; the response does not choose it.
                        item.drawableId = R.drawable.ico_video_play_nor;
                        item.url = videoJson.optString("url");
                        item.title = videoJson.optString("name");
                        item.tag = videoJson.optString("tag");
                        // Items with a duplicate tag overwrite one another in the map, so the last
                        // one wins. The list still keeps all of them.
                        videoMaps.put(item.tag,item);
                        list.add(item);
                    }

                    // Replaces the whole map, so tags missing from this response no longer
                    // resolve.
                    VideoTutorialsData.getInstance().setVideoMaps(videoMaps);
                    if(mVideoTutorialsCallBack!=null){
                        mVideoTutorialsCallBack.getData(list);
                    }
                }
            }

            @Override
            public void notSuc(String err) {
                super.notSuc(err);

                // The error text from the callback is appended to a fixed prefix.
                ToastUtil.show(ContextUtils.getContext(), "服务器错误," + err);
            }
        });
    }

    public interface VideoTutorialsCallBack {
        void getData(List<VideoTutorialsItem> list);
    }
}
