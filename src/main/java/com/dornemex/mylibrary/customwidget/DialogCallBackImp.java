package com.dornemex.mylibrary.customwidget;

/**
 * 重量Dialog的回调接口
 *
 * @see DialogCallBack
 */
@SuppressWarnings("ALL")
public interface DialogCallBackImp extends BaseInterface {

    /**
     * 点击保存按钮时的回调
     * @param data
     */
    public void save(String data);

    /**
     * 取消操作
     */
    public void cancel();
}
