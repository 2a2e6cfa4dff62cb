/*
 * Handles the click that expands an ad into its end card. The body first tells the callback about
 * the click. If the end card has no parent, it attaches the card once and sets it up. It then
 * tracks the click event and, in placeholder mode, moves the close button onto the card. It ends
 * with finishShow(true). onClick reaches this body through a lazily built AndroidAOP join point
 * and the paired invoker class.
 */
package com.belrenor.clicks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.clicklistener.ClickCallback;
import com.belrenor.clicks2.Config;
import com.belrenor.utils.ResourceLookup;
import com.belrenor.views.ViewUtils;

public final class ExpandClickListener implements View.OnClickListener {
    /**
     * Built under the lock on the first click and reused afterwards. It is volatile for visibility
     * across threads.
     */
    private volatile AndroidAopJoinPoint onClick$$6e4f9e426933d4a643543a4e28271d7f$$AndroidAOPField;
    public final AdController controller;
    /**
     * Parent for the end card when the controller has no placeholder.
     */
    public final ViewGroup container;

    public ExpandClickListener(AdController adController, RelativeLayout relativeLayout) {
        this.controller = adController;
        this.container = relativeLayout;
    }

    @AopKeep
    public final void onClick$$6e4f9e426933d4a643543a4e28271d7f$$AndroidAOP(View view) {
        ClickCallback clickCallback = this.controller.callback;
        if (clickCallback != null) {
            // The callback hears about the click before any view changes. A null callback skips
            // only this step.
            clickCallback.dispatch(true);
        }
        // A card that already has a parent is left alone, so repeated clicks neither add it twice
        // nor rebuild its Config.
        if (this.controller.endCardView != null && this.controller.endCardView.getParent() == null) {
            AdController adController = this.controller;
            // With a placeholder, the end card goes into the placeholder's parent. The placeholder
            // is set to INVISIBLE, so it keeps its space. If that parent is not a ViewGroup,
            // nothing is attached.
            if (adController.hasPlaceholder) {
                // If hasPlaceholder is true but the placeholder is null, nothing is attached, yet
                // the setup steps below still run.
                if (adController.placeholder != null) {
                    this.controller.placeholder.setVisibility(View.INVISIBLE);
                    if (this.controller.placeholder.getParent() instanceof ViewGroup) {
                        ((ViewGroup) this.controller.placeholder.getParent()).addView(this.controller.endCardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                }
            } else {
                // Without a placeholder, the end card fills the container in both directions.
                this.container.addView(this.controller.endCardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            AdController adController2 = this.controller;
            // Recorded even when no parent was found for the card.
            adController2.lastEndCard = adController2.endCardView;
            // Each attach builds a new Config from the session and ad info, replacing the previous
            // one.
            this.controller.config = new Config(this.controller.sessionInfo, this.controller.adInfo);
            this.controller.config.attach(this.controller.endCardView);
            this.controller.endCardView.setSecondECClickListener(new SecondEcClickListener(this));
        }
        // Tracked on every click, whether or not the card was attached this time.
        this.controller.trackEvent(this.controller.adInfo.report.CLICK_EVENT);
        if (this.controller.hasPlaceholder && this.controller.closeButton != null) {
            // The button is detached first, because a view can have only one parent before
            // addCloseView places it.
            ViewUtils.removeFromParent(this.controller.closeButton);
            ViewGroup.LayoutParams oldParams = this.controller.closeButton.getLayoutParams();
            // The new RelativeLayout params keep only the size; the old rules and margins are
            // dropped.
            RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(oldParams.width, oldParams.height);
            // The width and height come from the old params.
            // The top and right margins are 8dp each, for example 24px at density 3.
            newParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            newParams.setMargins(0, ResourceLookup.dpToPx(this.controller.context, 8.0f), ResourceLookup.dpToPx(this.controller.context, 8.0f), 0);
            // In placeholder mode with a close button, endCardView must be non-null at this point.
            this.controller.endCardView.addCloseView(this.controller.closeButton, newParams);
        }
        // Runs last, after the card and the close button are in place.
        this.controller.finishShow(true);
    }

    @Override // android.view.View.OnClickListener
    @AopKeep
    public final void onClick(View view) {
        try {
            if (this.onClick$$6e4f9e426933d4a643543a4e28271d7f$$AndroidAOPField == null) {
                synchronized (this) {
                    if (this.onClick$$6e4f9e426933d4a643543a4e28271d7f$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_c2_m$Invokecaaaa16a313ae9d5ff9bfbdc7db57801", ExpandClickListener.class, "onClick", "onClick$$6e4f9e426933d4a643543a4e28271d7f$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new ExpandClickListener$Invokecaaaa16a313ae9d5ff9bfbdc7db57801(), false);
                        this.onClick$$6e4f9e426933d4a643543a4e28271d7f$$AndroidAOPField = point;
                    }
                }
            }
            // Passes the clicked view as the only argument; the body is reached through the
            // registered invoker.
            this.onClick$$6e4f9e426933d4a643543a4e28271d7f$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
