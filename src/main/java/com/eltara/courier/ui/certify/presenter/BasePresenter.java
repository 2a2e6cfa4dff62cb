/*
 * Root presenter contract; its one method sets up the view's controls.
 */
package com.eltara.courier.ui.certify.presenter;

public interface BasePresenter {

    /**
     * 初始化各控件
     */
    public void init();
}
