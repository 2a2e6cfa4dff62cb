/*
 * Callback for a dialog: save gets the entered data as Object, cancel reports cancelling.
 */
package com.dornemex.mylibrary.customwidget;

public interface DialogCallBack {

    /**
     * 点击保存按钮时的回调
     * @param data
     */
    public void save(Object data);

    /**
     * 取消操作
     */
    public void cancel();
}
