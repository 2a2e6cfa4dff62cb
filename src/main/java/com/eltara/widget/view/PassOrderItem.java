/*
 * A labeled row that inflates its own layout and shows a title from XML attributes, an optional
 * round avatar, an optional arrow and a content text. Clicks on the content text or the arrow
 * reach onClick, which hands them to an AndroidAopJoinPoint. The join point runs
 * onClick$$337f7cacc48c41d9154292a458a23f30$$AndroidAOP through
 * PassOrderItem$Invokedc473df3495dbacb27b5afbaee81fe34, and that method reports the row to the
 * OnContentClickListener. A listener must be set before the first click.
 */
package com.eltara.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.R;
import com.eltara.courier.base.util.glide.GlideCircleTransform;

public class PassOrderItem extends LinearLayout implements View.OnClickListener {

    private final TextView content;//填写内容
    private final ImageView head;//头像
    private OnContentClickListener listener;
    private final Context context;
    /**
     * Holds the join point built on the first click. It is volatile so the double-checked lock in
     * onClick sees a fully built point.
     */
    private volatile AndroidAopJoinPoint onClick$$337f7cacc48c41d9154292a458a23f30$$AndroidAOPField;

    /**
     * Passes null attributes, so the defaults apply: no title, no avatar, and the arrow shown.
     */
    public PassOrderItem(Context context) {
        this(context, null);
    }

    public PassOrderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.dialog_pass_order_item, this);
        TextView title = (TextView) findViewById(R.id.dialog_pass_order_item_title);
        head = (ImageView) findViewById(R.id.dialog_pass_order_item_head);
        // Attributes are read by index into the PassOrderItem styleable: 2 is the title, 1 shows
        // the avatar, and 0 hides the arrow. Both flags default to false.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PassOrderItem);
        title.setText(array.getString(2));
        boolean head_bool = array.getBoolean(1, false);
        boolean noArrow_bool = array.getBoolean(0, false);
        findViewById(R.id.dialog_pass_order_item_arrow).setVisibility(noArrow_bool ? GONE : VISIBLE);
        head.setVisibility(head_bool ? VISIBLE : GONE);
        content = (TextView) findViewById(R.id.dialog_pass_order_item_content);
        // Both the content text and the arrow route to onClick. The title and avatar get no
        // listener here.
        content.setOnClickListener(this);
        findViewById(R.id.dialog_pass_order_item_arrow).setOnClickListener(this);
        // recycle hands the TypedArray back, so it must come after the last read.
        array.recycle();
    }

    @AopKeep
    public final void onClick$$337f7cacc48c41d9154292a458a23f30$$AndroidAOP(View v) {
        // Passes the whole row, not the clicked child. It uses the listener directly, so
        // setOnContentClickListener must have been called first.
        listener.onContentClick(PassOrderItem.this);
    }

    public String getContent() {
        // Returns the text trimmed: "  abc " comes back as "abc", and blank text as an empty
        // string.
        return content.getText().toString().trim();
    }

    public void setOnContentClickListener(OnContentClickListener listener) {
        this.listener = listener;
    }

    public void setContent(String str) {
        content.setText(str);
    }

    public void setHead(String url) {
        if(url!=null) {
            // Glide loads the URL into the avatar with a circle transform and shows the default
            // drawable while loading and on failure. A null URL sets that drawable directly.
            Glide.with(context).load(url).transform(new GlideCircleTransform()).placeholder(R.drawable.tabbar_ico_user_nor_compressed).error(R.drawable.tabbar_ico_user_nor_compressed).into(head);
        }else {
            head.setImageResource(R.drawable.tabbar_ico_user_nor_compressed);
        }
    }

    // 点击经由AOP切面分发到onClick$$...$$AndroidAOP
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // The join point is built once per view under the lock, and later clicks reuse it
            // without locking.
            if (onClick$$337f7cacc48c41d9154292a458a23f30$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$337f7cacc48c41d9154292a458a23f30$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_view_PassOrderItem$Invokedc473df3495dbacb27b5afbaee81fe34",
                                PassOrderItem.class, "onClick", "onClick$$337f7cacc48c41d9154292a458a23f30$$AndroidAOP",
                                false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        // Registers the invoker that calls
                        // onClick$$337f7cacc48c41d9154292a458a23f30$$AndroidAOP, tying this join
                        // point to the click body.
                        point.setInvokeMethod(new PassOrderItem$Invokedc473df3495dbacb27b5afbaee81fe34(), false);
                        onClick$$337f7cacc48c41d9154292a458a23f30$$AndroidAOPField = point;
                    }
                }
            }
            // Runs the click through the join point with the clicked view as its only argument.
            onClick$$337f7cacc48c41d9154292a458a23f30$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            // Rethrows whatever the join point threw, checked or not, without wrapping it.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so a checked Throwable passes without a
     * throws clause. The return type only lets the caller write throw; the method itself always
     * throws.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface OnContentClickListener {
        void onContentClick(View view);
    }
}
