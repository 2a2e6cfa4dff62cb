/*
 * Switches the end card panel from video to end card on click. The body sets a close drawable and
 * rewires the close button to an EndCloseClickListener. It then stops the player and tells the
 * callback. If the end card has no parent, it attaches the card above the container's first child.
 * Finally it applies view state to the close button and calls finishShow(true). Because the
 * button's old listener is replaced, later clicks on it close through EndCloseClickListener.
 * onClick routes the click through a lazily built AndroidAOP join point and the paired invoker
 * class.
 */
package com.belrenor.clicks;

import android.view.View;
import android.widget.FrameLayout;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.clicks2.ViewStateHelper;
import com.belrenor.utils.ResourceLookup;
import com.belrenor.views.ViewUtils;

public final class VideoEndClickListener implements View.OnClickListener {
    /**
     * Created lazily on the first click. It is volatile for visibility across threads.
     */
    private volatile AndroidAopJoinPoint onClick$$0b53d2732bc682a00996deb09c0d9b01$$AndroidAOPField;
    public final EndCardController panel;

    public VideoEndClickListener(EndCardController endCardController) {
        this.panel = endCardController;
    }

    @AopKeep
    public final void onClick$$0b53d2732bc682a00996deb09c0d9b01$$AndroidAOP(View view) {
        // Needs closeButton to be non-null. The icon is looked up by name among the drawable
        // resources at click time.
        this.panel.closeButton.setCountDownEndDrawable(ViewUtils.getDrawable(this.panel.context, ResourceLookup.getIdentifier(this.panel.context, "myoffer_base_close_icon", "drawable")));
        // EndCloseClickListener keeps this listener and reaches the panel through it.
        this.panel.closeButton.setOnClickListener(new EndCloseClickListener(this));
        if (this.panel.player != null) {
            this.panel.player.stopVideo();
        }
        if (this.panel.callback != null) {
            this.panel.callback.dispatch(true);
        }
        // Skipped when the card is already attached, so a second click does not add it again.
        if (this.panel.endCardView != null && this.panel.endCardView.getParent() == null) {
            // The end card fills the container. At index 1 it draws above the first child.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // Index 1 requires the container to already hold at least one child; otherwise addView
            // throws.
            this.panel.container.addView(this.panel.endCardView, 1, layoutParams);
            this.panel.endCardView.setSecondECClickListener(new EndCardSecondClickListener(this));
        }
        ViewStateHelper.apply(this.panel.closeButton, true, this.panel.adInfo, false);
        // Called after the card and the close button are set up.
        this.panel.finishShow(true);
    }

    @Override // android.view.View.OnClickListener
    @AopKeep
    public final void onClick(View view) {
        try {
            if (this.onClick$$0b53d2732bc682a00996deb09c0d9b01$$AndroidAOPField == null) {
                synchronized (this) {
                    if (this.onClick$$0b53d2732bc682a00996deb09c0d9b01$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_c2_u$Invoke9dbeaf56bdfec2ac262e8dd8fbf8c3e4", VideoEndClickListener.class, "onClick", "onClick$$0b53d2732bc682a00996deb09c0d9b01$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new VideoEndClickListener$Invoke9dbeaf56bdfec2ac262e8dd8fbf8c3e4(), false);
                        this.onClick$$0b53d2732bc682a00996deb09c0d9b01$$AndroidAOPField = point;
                    }
                }
            }
            this.onClick$$0b53d2732bc682a00996deb09c0d9b01$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
