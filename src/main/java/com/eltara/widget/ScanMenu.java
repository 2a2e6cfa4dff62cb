/*
 * Popup of fixed size, 133 by 224 dp, that lists four scan actions and sends their taps to the
 * caller's ClickListener. Only the check action dismisses the popup itself; the other three leave
 * it open, so the listener decides. The caller shows the popup, and the constructor only builds
 * the content and window settings.
 */
package com.eltara.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.eltara.constants.Constants;
import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

public class ScanMenu extends PopupWindow {

    private final ClickListener clickListener;

    public ScanMenu(Context mContext, final ClickListener clickListener) {
        super(ToolUtil.dp2px(133),
                ToolUtil.dp2px(224));
        this.clickListener = clickListener;
        View view = View.inflate(mContext, R.layout.scan_menu, null);
        view.findViewById(R.id.scan_menu_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.scanCheckClick();
                // The callback runs before dismiss, so the popup is still showing while the
                // listener handles the tap.
                dismiss();
            }
        });

        view.findViewById(R.id.scan_menu_get).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.scanGetClick();
            }
        });
        View putinView = view.findViewById(R.id.scan_menu_putin);
        // For courier type 132 only the two label views are disabled. The row listeners below are
        // attached in every case.
        if (Constants.COURIER_TYPE == 132) {
            view.findViewById(R.id.tv_putin).setEnabled(false);
            view.findViewById(R.id.tv_sendout).setEnabled(false);
        }
        putinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.scanPutInClick();
            }
        });
        view.findViewById(R.id.scan_menu_sendout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.scanSendOutClick();
            }
        });

        setContentView(view);
        // Transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(false);
        setAnimationStyle(R.style.scan_menu_anim);
    }

    public interface ClickListener {
        void scanCheckClick();

        void scanGetClick();

        void scanPutInClick();

        void scanSendOutClick();

    }

}
