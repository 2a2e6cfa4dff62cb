// Stand-in for the com.sdk library: builds the web dialog's layout in code: a message line
// (id "contact"), the page (an SSWebView, id "webView") and a close button (id "dismiss_btn").
// The ids are looked up by name among the app's resources, so they must be declared there
// (not the vendor's code).
package com.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.widget.SSWebView;

public class LayoutFactory2 {

    public static View createWebDialogView(Context context) {
        int padding = dp(context, 12);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 8));
        root.setBackground(background);

        TextView contact = new TextView(context);
        contact.setId(id(context, "contact"));
        contact.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contact.setTextColor(Color.DKGRAY);
        contact.setPadding(padding, padding, padding, padding);
        root.addView(contact, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        SSWebView webView = new SSWebView(context);
        webView.setId(id(context, "webView"));
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(context, 360)));

        TextView dismiss = new TextView(context);
        dismiss.setId(id(context, "dismiss_btn"));
        dismiss.setText("关闭");
        dismiss.setGravity(Gravity.CENTER);
        dismiss.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        dismiss.setTextColor(Color.BLACK);
        dismiss.setPadding(padding, padding, padding, padding);
        root.addView(dismiss, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private static int id(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.NO_ID;
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
