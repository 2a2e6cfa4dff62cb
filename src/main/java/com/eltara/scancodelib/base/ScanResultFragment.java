/*
 * Base fragment that offers a ViewfinderView and a Handler to the scanning screen. handleDecode is
 * an empty hook that subclasses can override to receive a decoded result string.
 */
package com.eltara.scancodelib.base;

import android.os.Handler;

import com.eltara.scancodelib.view.ViewfinderView;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 扫描结果用的Fragment，用于跟扫描界面交互
 */
public class ScanResultFragment extends SupportFragment {
    private ViewfinderView viewfinderView;
    private Handler handler;

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * 处理识别结果
     */
    public void handleDecode(String result) {

    }

    public void drawViewfinder() {
        // Delegates redrawing to the held view.
        viewfinderView.drawViewfinder();
    }
}
