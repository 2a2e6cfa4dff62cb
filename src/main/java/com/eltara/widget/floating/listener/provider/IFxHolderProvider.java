package com.eltara.widget.floating.listener.provider;

import com.eltara.widget.floating.view.FxViewHolder;

/**
 * 持有类提供器——用于提供持有类实例
 */
public interface IFxHolderProvider {
    /**
     * 在这里根据自己的视图结构来处理对应的Holder
     *
     * @param holder holder
     */
    void apply(FxViewHolder holder);
}
