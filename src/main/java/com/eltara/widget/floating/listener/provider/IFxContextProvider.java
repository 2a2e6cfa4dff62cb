package com.eltara.widget.floating.listener.provider;

import android.content.Context;
import android.view.View;

/**
 * 上下文提供器——用于提供自定义的上下文环境
 */
public interface IFxContextProvider {
    /**
     * 在这里你可以构建适合自己的上下文对象,比如wrap的Context
     * 提供用于接受实体视图的View
     *
     * @param context context
     * @return view
     */
    View build(Context context);
}
