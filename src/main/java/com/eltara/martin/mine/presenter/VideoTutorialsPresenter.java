/*
 * Declares the presenter contract for loading the video tutorial list.
 */
package com.eltara.martin.mine.presenter;

import com.eltara.courier.ui.certify.presenter.BasePresenter;

public interface VideoTutorialsPresenter extends BasePresenter{
    void getVideoData();
}
