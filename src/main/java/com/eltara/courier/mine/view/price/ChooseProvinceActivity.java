/*
 * Lets the user tick provinces from a fixed list and hands them back to the caller as one
 * comma-separated string. On create, a hard-coded list of 34 names is loaded, optionally trimmed
 * by names already set, and pre-ticked from an incoming extra. A RecyclerView adapter then shows
 * one checkbox row per remaining name. The choosedProvinces list holds the selection: row clicks
 * and checkbox changes both edit it, and the right title button reads it. Clicks, row clicks and
 * onResume each go through a lazily built AndroidAopJoinPoint, so matching aspects run around the
 * real body.
 */
package com.eltara.courier.mine.view.price;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseProvinceActivity extends BaseFragmentActivity implements View.OnClickListener{

    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;

    @Click
    @FVBId(R.id.activity_title_text)
    private TextView mTitle;

    @Click
    @FVBId(R.id.activity_title_text_right)
    private TextView mComplete;

    @FVBId(R.id.choose_province_list)
    private RecyclerView mList;

    /**
     * These are the rows the adapter shows, where the adapter position is the list index.
     * initProvince trims the list before the adapter is created.
     */
    private final List<String> provinces = new ArrayList<>();

    /**
     * Holds the ticked names in the order they were ticked, and that order is the order of the
     * returned string.
     */
    private final List<String>choosedProvinces = new ArrayList<>();

    private ChooseProvinceAdapter mAdapter;

    /**
     * Each join point is built once per activity on first use. The field is volatile so the
     * double-checked locking below publishes a fully configured point.
     */
    private volatile AndroidAopJoinPoint onClick$$a4fc97e9f4d0520ef84fb9395e269e0a$$AndroidAOPField;

    private volatile AndroidAopJoinPoint onResume$$990b387822c43c4a5dbeb01f25014eb1$$AndroidAOPField;

    @AopKeep
    public final void onClick$$a4fc97e9f4d0520ef84fb9395e269e0a$$AndroidAOP(View v){
        // Only back and the right title text do work here; a click on the title text falls through
        // to default.
        switch (v.getId()){
            case R.id.activity_title_back:
                finish();
                break;
            case R.id.activity_title_text_right:
                StringBuilder checkedProvinces;
                checkedProvinces = new StringBuilder();
                // Joins the names with commas and no leading separator. For example ["A","B","C"]
                // gives "A,B,C", and an empty selection gives "".
                for(int i=0;i<choosedProvinces.size();i++){
                    String province = choosedProvinces.get(i);
                    if (i==0)
                        checkedProvinces.append(province);
                    else
                        checkedProvinces.append(",").append(province);
                }
                Intent intent = new Intent();
                intent.putExtra("provinces",checkedProvinces.toString());
                // RESULT_OK is set even when nothing is ticked, so the caller gets "" in that
                // case.
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
            default:break;
        }
    }

    // Clicks are routed through the AOP join point so the matched aspects run around the real handler
    @Override
    @AopKeep
    public void onClick(View v){
        try {
            // The first check skips the lock once the point exists. The second check inside the
            // lock stops two threads from both building one.
            if (onClick$$a4fc97e9f4d0520ef84fb9395e269e0a$$AndroidAOPField == null){
                synchronized (this){
                    if (onClick$$a4fc97e9f4d0520ef84fb9395e269e0a$$AndroidAOPField == null){
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_price_ChooseProvinceActivity$Invoke44a085589bd5f85a1aaa60ff4f790bf1",
                                ChooseProvinceActivity.class, "onClick",
                                "onClick$$a4fc97e9f4d0520ef84fb9395e269e0a$$AndroidAOP", false, this);
                        // Names the matching class whose aspects wrap this call.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        // This invoker is what finally calls the real handler once the aspects let
                        // the call proceed.
                        point.setInvokeMethod(new ChooseProvinceActivity$Invoke44a085589bd5f85a1aaa60ff4f790bf1(),false);
                        onClick$$a4fc97e9f4d0520ef84fb9395e269e0a$$AndroidAOPField = point;
                    }
                }
            }
            // The argument array order must match setArgClasses and setParamNames above.
            onClick$$a4fc97e9f4d0520ef84fb9395e269e0a$$AndroidAOPField.joinPointExecute(new Object[]{v},null);
        } catch (Throwable undeclared$){
            // Rethrows whatever the join point or aspects threw, unwrapped, even when it is a
            // checked exception.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Appends every shown name without checking what is already selected, then redraws all rows.
     */
    private void chooseAll(){
        choosedProvinces.addAll(provinces);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_province);
        LW.go(ChooseProvinceActivity.this);
        // initData writes to the annotated view fields, so it runs after the layout is set and the
        // LW call is made.
        initData();
    }

    private void initData(){
        mTitle.setText("选择省份");
        mComplete.setVisibility(View.VISIBLE);
        mComplete.setText("完成");

        // Both lists are filled before the adapter is attached, so the first layout sees the final
        // rows and ticks.
        initProvince();
        mAdapter = new ChooseProvinceAdapter();
        mList.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(ChooseProvinceActivity.this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mList.setLayoutManager(manager);
    }

    private void initProvince(){
        provinces.add("广东");
        provinces.add("广西");
        provinces.add("海南");
        provinces.add("北京");
        provinces.add("天津");
        provinces.add("河北");
        provinces.add("山西");
        provinces.add("内蒙古");
        provinces.add("江苏");
        provinces.add("浙江");
        provinces.add("安徽");
        provinces.add("上海");
        provinces.add("福建");
        provinces.add("江西");
        provinces.add("山东");
        provinces.add("河南");
        provinces.add("湖北");
        provinces.add("湖南");
        provinces.add("辽宁");
        provinces.add("吉林");
        provinces.add("黑龙江");
        provinces.add("重庆");
        provinces.add("四川");
        provinces.add("贵州");
        provinces.add("云南");
        provinces.add("西藏");
        provinces.add("陕西");
        provinces.add("甘肃");
        provinces.add("青海");
        provinces.add("宁夏");
        provinces.add("新疆");
        provinces.add("香港");
        provinces.add("澳门");
        provinces.add("台湾");

        final Intent i = getIntent();

        // When isModify is true the full list is kept. When it is false, every name in alreadySet
        // is taken off the list.
        boolean isModify = i.getBooleanExtra("isModify",false);

        if (!isModify){
            String alreadySet = i.getStringExtra("alreadySet");
            //移除已设置的省份
            for (String s:alreadySet.split(",")) {
                // remove(Object) drops the first equal entry. A name that is not in the list
                // leaves the list unchanged.
                provinces.remove(s);
            }
        }

        // This local variable shadows the field, which is why the loop below uses
        // this.choosedProvinces.
        String choosedProvinces = i.getStringExtra("choosedProvinces");
        // TextUtils.isEmpty is true for both null and "", so a missing extra leaves the selection
        // empty.
        if (!TextUtils.isEmpty(choosedProvinces)){
            for (String s:choosedProvinces.split(",")) {
                this.choosedProvinces.add(s);
            }
        }
    }

    /**
     * Caches the checkbox and the name view of one item_choose_province row, so binding does no
     * lookups.
     */
    private static class ChooseProvinceViewHolder extends RecyclerView.ViewHolder{
        public CheckBox mCheck;
        public TextView mName;
        public ChooseProvinceViewHolder(View v){
            super(v);
            mCheck = v.findViewById(R.id.item_choose_province_select);
            mName = v.findViewById(R.id.item_choose_province_name);
        }
    }

    @Override
    @AopKeep
    protected void onResume() {
        try {
            if (onResume$$990b387822c43c4a5dbeb01f25014eb1$$AndroidAOPField == null){
                synchronized (this){
                    if (onResume$$990b387822c43c4a5dbeb01f25014eb1$$AndroidAOPField == null){
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_price_ChooseProvinceActivity$Invoke3ec8b437ec0650fc5b4f3c417b5c2b9d",
                                ChooseProvinceActivity.class, "onResume",
                                "onResume$$990b387822c43c4a5dbeb01f25014eb1$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new ChooseProvinceActivity$Invoke3ec8b437ec0650fc5b4f3c417b5c2b9d(),false);
                        onResume$$990b387822c43c4a5dbeb01f25014eb1$$AndroidAOPField = point;
                    }
                }
            }
            // onResume takes no arguments, so null is passed for the argument array.
            onResume$$990b387822c43c4a5dbeb01f25014eb1$$AndroidAOPField.joinPointExecute(null,null);
        } catch (Throwable undeclared$){
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$990b387822c43c4a5dbeb01f25014eb1$$AndroidAOP() {
        super.onResume();
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * This is an inner class, so it reads the activity's provinces, choosedProvinces and mAdapter
     * directly.
     */
    class ChooseProvinceAdapter extends RecyclerView.Adapter<ChooseProvinceViewHolder>{

        /**
         * All rows share one join point. Each click passes its own name and view, so the shared
         * point needs no per-row state.
         */
        private volatile AndroidAopJoinPoint lambda$onBindViewHolder$0$$db39e5a64e11945083614488f055af4e$$AndroidAOPField;

        private ChooseProvinceAdapter(){}

        @Override
        public ChooseProvinceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ChooseProvinceActivity.this).inflate(R.layout.item_choose_province,parent,false);
            return new ChooseProvinceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ChooseProvinceViewHolder holder, int position) {
            // The name is captured by both listeners, so each listener acts on the name bound at
            // this position.
            final String name = provinces.get(position);
            holder.mName.setText(name);
            // A click anywhere on the row goes through the join point to the toggle handler below.
            holder.itemView.setOnClickListener(v -> {
                try {
                    if (lambda$onBindViewHolder$0$$db39e5a64e11945083614488f055af4e$$AndroidAOPField == null){
                        synchronized (this){
                            if (lambda$onBindViewHolder$0$$db39e5a64e11945083614488f055af4e$$AndroidAOPField == null){
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_price_ChooseProvinceActivity$ChooseProvinceAdapter$Invoked75a01038e5ea69ffbe5558f74a462cd",
                                        ChooseProvinceAdapter.class, "lambda$onBindViewHolder$0",
                                        "lambda$onBindViewHolder$0$$db39e5a64e11945083614488f055af4e$$AndroidAOP", true, this);
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{String.class, View.class});
                                point.setParamNames(new String[]{"name", "v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new ChooseProvinceActivity$ChooseProvinceAdapter$Invoked75a01038e5ea69ffbe5558f74a462cd(),false);
                                lambda$onBindViewHolder$0$$db39e5a64e11945083614488f055af4e$$AndroidAOPField = point;
                            }
                        }
                    }
                    lambda$onBindViewHolder$0$$db39e5a64e11945083614488f055af4e$$AndroidAOPField.joinPointExecute(new Object[]{name, v},null);
                } catch (Throwable undeclared$){
                    throw rethrow$(undeclared$);
                }
            });
            // The listener is replaced before setChecked, so on a recycled holder the old
            // listener, tied to the previous row's name, cannot fire for this rebind.
            holder.mCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked){
                    if (!choosedProvinces.contains(name))
                        choosedProvinces.add(name);
                }
                else choosedProvinces.remove(name);
            });
            // When the state changes, setChecked fires the new listener. That listener only adds a
            // missing name or removes a present one, which matches the list it was read from.
            holder.mCheck.setChecked(choosedProvinces.contains(name));
        }

        @AopKeep
        public final void _lambda$onBindViewHolder$0$$db39e5a64e11945083614488f055af4e$$AndroidAOP(String name, View v){
            // Toggles the name. For example, if "A" is selected it is removed, otherwise it is
            // appended. notifyDataSetChanged then rebinds every row so the checkboxes match.
            if (choosedProvinces.contains(name))choosedProvinces.remove(name);
            else choosedProvinces.add(name);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // The count follows provinces after any alreadySet names were removed.
            return provinces.size();
        }

        /**
         * The adapter's own copy of the unchecked rethrow, used by the row-click lambda.
         */
        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
