package com.eltara.martin.trace.trackutils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * @desc google的Gson解析服务
 */

public class GsonService {

    /**
     * 解析
     *
     * @param data json数据
     * @param classOfT  类型
     * @param <T>       Java对象或者POJO
     * @return          返回Java对象或者POJO
     */
    public static <T> T parseJson(String data, Class<T> classOfT) {
        // A new Gson per call; null input returns null, malformed JSON throws JsonSyntaxException.
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(data, classOfT);
    }

}
