package com.eltara.widget.flewboxlayout;

import java.util.List;

/**
 * 选择变化监听器
 */
public interface OnFlexBoxSubscribeListener<T> {

    /**
     * 当前选择的项目发生变化
     * @param t 发生变化的tag
     * @param list 当前变化之后的列表
     */
    void onSubscribe(T t, List<T> list);

}
