/*
 * Shows a bottom dialog that lets the user choose a normal print or a copy print and passes that
 * choice to a CallBack before dismissing. Each normal-print click raises a counter kept in
 * SharedPrefsUtil, and each copy-print click resets it to 0. From the third normal click in a row,
 * if showCopyTip is still true, a yes/no dialog offers to turn the prompt off by saving
 * KEY_NOT_SHOW. A "to know" text swaps the button section for a tip section, where a ViewPager
 * shows two TipsFragment pages with a CircleIndicator.
 */
package com.eltara.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.courier.R;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.mine.view.platform_dispatch_orders.fragment.BaseBottomContentDialogFragment;
import com.eltara.util.ToggleLog;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * 打印底单吗
 */
public class IfPrintCopyDialog extends BaseBottomContentDialogFragment {
    /**
     * Written here only by the right button of the close-tip confirmation, which stores true under
     * this key.
     */
    public static final String KEY_NOT_SHOW = "ifPrintCopyDialogNotShow";
    /**
     * Preference key for the number of normal-print clicks made since the last copy-print click.
     */
    private static final String KEY_CLICK_PRINT_NORMAL_TIMES = "clickPrintNormalTimes";

    @FVBId(R.id.dialog_if_print_copy_viewpager)
    private ViewPager mViewPager;
    @FVBId(R.id.dialog_if_print_copy_indicator)
    private CircleIndicator mIndicator;

    @Click
    @FVBId(R.id.dialog_if_print_copy_print_normal)
    private QMUIRoundButton mPrintNormal;

    @Click
    @FVBId(R.id.dialog_if_print_copy_print_copy)
    private QMUIRoundButton mPrintCopy;

    @Click
    @FVBId(R.id.dialog_if_print_copy_close)
    private ImageView mClose;

    @FVBId(R.id.dialog_if_print_copy_print_part)
    private LinearLayout mPrintPart;

    @FVBId(R.id.dialog_if_print_copy_tip_part)
    private LinearLayout mTipPart;

    @Click
    @FVBId(R.id.dialog_if_print_copy_text_to_know)
    private TextView toKnow;

    @FVBId(R.id.dialog_if_print_copy_title)
    private TextView tvTip;

    private CallBack callBack;


    /**
     * When false, normal clicks are still counted, but the close-tip confirmation is never shown.
     */
    private boolean showCopyTip = true;

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_if_print_copy;
    }

    @Override
    protected void onClickImpl(View v) {
        switch (v.getId()) {
            case R.id.dialog_if_print_copy_close:
                // While the tip section is showing, close works as "back": it restores the button
                // section and keeps the dialog open.
                if (mTipPart.getVisibility() == View.VISIBLE) {
                    mPrintPart.setVisibility(View.VISIBLE);
                    mTipPart.setVisibility(View.GONE);
                    return;
                }
                dismiss();
                break;
            case R.id.dialog_if_print_copy_print_normal:
                // addOneTime runs first, so the counter grows even when showCopyTip is false. For
                // example, a stored 2 becomes 3, the test 3 >= 3 passes, and the prompt opens. It
                // is a separate dialog built on the context, so the dismiss() below does not close
                // it.
                if(addOneTime() >= 3 && showCopyTip) {
                    showIfCloseThisDialog();
                }
                if (callBack != null) {
                    callBack.printNormalClick();
                }
                dismiss();
                break;
            case R.id.dialog_if_print_copy_print_copy:
                // A copy-print click resets the normal-click count, so the prompt needs three more
                // normal clicks in a row.
                clearTime();
                if (callBack != null) {
                    callBack.printCopyClick();
                }
                dismiss();
                break;
            case R.id.dialog_if_print_copy_text_to_know:
                // Only the two sections are swapped, and the close button later reverses this.
                mPrintPart.setVisibility(View.GONE);
                mTipPart.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Builds and shows the close-tip confirmation. If there is no context it returns without
     * showing anything. The left button does nothing, so only the right button changes the stored
     * state.
     */
    private void showIfCloseThisDialog() {
        final Context context = getContext();
        if(context == null) {
            return;
        }
        MineYesOrNotDialog dialog = new MineYesOrNotDialog(context);
        dialog.setDialogTitle("是否关闭打印底单联提示");
        dialog.setContent("关闭后，如需打印底单，可从右上角 更多 中找到打印底单");
        dialog.setLeftButtonText("不关闭");
        dialog.setRightButtonText("关闭提示");
        String ifPrintCopyDialogNotShow = IfPrintCopyDialog.KEY_NOT_SHOW;
        dialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void leftButtonClick() {
            }

            @Override
            public void rightButtonClick() {
                // Persists true under KEY_NOT_SHOW and leaves the click counter untouched.
                SharedPrefsUtil.putValue(context, ifPrintCopyDialogNotShow, true);
            }
        });
        dialog.show();
    }

    /**
     * Reads the stored count (0 if missing), adds one, writes the result back, and returns it.
     * Example: a stored 4 is saved and returned as 5. With no context it stores nothing and
     * returns 0, which never reaches the threshold of 3.
     */
    private int addOneTime() {
        Context context = getContext();
        if(context == null) {
            return 0;
        }
        int i = SharedPrefsUtil.getValue(context,KEY_CLICK_PRINT_NORMAL_TIMES,0);
        ToggleLog.d("ifPrintCopyDialog","当前点击次数为"+i);
        int temp = ++i;
        SharedPrefsUtil.putValue(getContext(),KEY_CLICK_PRINT_NORMAL_TIMES,temp);
        ToggleLog.d("ifPrintCopyDialog","保存为"+temp);

        return i;
    }

    /**
     * Writes 0 under the click-count key. The next normal click then returns 1.
     */
    private void clearTime() {
        ToggleLog.d("ifPrintCopyDialog","清空点击次数");
        SharedPrefsUtil.putValue(getContext(),KEY_CLICK_PRINT_NORMAL_TIMES,0);
    }

    @Override
    protected void childCreateThing() {
        // Every time the view is created, the dialog starts on the button section.
        mPrintPart.setVisibility(View.VISIBLE);
        mTipPart.setVisibility(View.GONE);
        mPrintNormal.setChangeAlphaWhenPress(true);
        mPrintCopy.setChangeAlphaWhenPress(true);
        tvTip.getPaint().setFakeBoldText(true);
        // The tip pager gets its adapter and indicator only when the host context is a
        // FragmentActivity. Otherwise the pager stays empty.
        if (getContext() instanceof FragmentActivity) {
            mViewPager.setAdapter(new TipsAdapter(getChildFragmentManager()));
            mIndicator.bindViewPager(mViewPager);
        }
    }

    /**
     * Fluent setter. The callback may stay null, because each use checks for null first.
     */
    public IfPrintCopyDialog setCallback(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Fluent setter. Call it before the user clicks, since the flag is read on each normal-print
     * click.
     */
    public IfPrintCopyDialog showCopyTip(boolean boo) {
        this.showCopyTip = boo;
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing is skipped silently after the manager is destroyed or its state is saved.
        // Committing a fragment transaction at those points would throw IllegalStateException.
        if (!manager.isDestroyed() && !manager.isStateSaved()) {
            super.show(manager, tag);
        }
    }

    public interface CallBack {
        void printNormalClick();

        void printCopyClick();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * This nested class is static and public, so the fragment framework can recreate it with its
     * no-argument constructor. It reads its page index from the "position" argument.
     */
    public static class TipsFragment extends Fragment {

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
        }

        @Override
        public View onCreateView(LayoutInflater inflater,
                                 ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_tips, container, false);
            TextView tvDes = view.findViewById(R.id.fragment_tips_des);
            Bundle bundle = getArguments();
            // This expects the arguments bundle that TipsAdapter sets. Any position other than 0
            // or 1 leaves the text empty.
            int position = bundle.getInt("position");
            String text = "";
            switch (position) {
                case 0:
                    text = "试试专用留底联76*45mm更省纸张\r\n邮码、小贴纸都能用";
                    break;
                case 1:
                    text = "一联、两联单无底联？\r\n寄件需留底，报销无凭证？";
                    break;
            }
            tvDes.setText(text);
            return view;
        }
    }

    /**
     * Pages the two tip fragments into mViewPager. It uses the dialog's child fragment manager, so
     * the pages are tied to this dialog's lifecycle.
     */
    private class TipsAdapter extends FragmentPagerAdapter {

        public TipsAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Builds a new TipsFragment for positions 0 and 1, the only ones getCount allows, and
            // stores the position in its arguments.
            if (position == 0 || position == 1) {
                IfPrintCopyDialog.TipsFragment ifPrintCopyDialog = new IfPrintCopyDialog.TipsFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                ifPrintCopyDialog.setArguments(bundle);
                return ifPrintCopyDialog;
            }
            return null;
        }
    }

}
