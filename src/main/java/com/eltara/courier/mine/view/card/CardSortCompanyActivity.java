/*
 * Shows the partner courier companies fetched from the server in a drag-sortable list and returns
 * the chosen order to the caller. onCreate reads a saved order from the "logos" extra and wires
 * the title bar, the draggable adapter and the touch helper, then calls getNewInfo. The right
 * title button calls getNewInfo again, ignoring the saved order. getNewInfo refills the same data
 * list the adapter holds, putting saved companies first. Tapping the confirm view returns at most
 * five entries in an Intent with RESULT_OK. onResume and onClick run their bodies through lazily
 * built AOP join points, whose invoker classes call back into the matching body methods.
 */
package com.eltara.courier.mine.view.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.BaseAppCompatActivity;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleBar;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.mine.bean.ChooseCompanyInfo;
import com.eltara.util.ToggleLog;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardSortCompanyActivity extends BaseAppCompatActivity implements View.OnClickListener{


    @FVBId(R.id.ll_title)
    protected TitleBar titleBar;

    @FVBId(R.id.rv_sort)
    protected RecyclerView rv_sort;

    /**
     * Rows are moved by dragging, and the adapter keeps its list in the dragged order, so the
     * confirm handler reads the final order from getData.
     */
    protected BaseItemDraggableAdapter mBaseItemDraggableAdapter;
    @Click
    @FVBId(R.id.tv_sure_modify)
    private TextView tv_sure_modify;

    /**
     * Backing list handed to the adapter in onCreate; getNewInfo clears and refills this same
     * instance rather than replacing it.
     */
    private List<ChooseCompanyInfo> data = new ArrayList<>();

    /**
     * Company codes in saved order, split from the "logos" extra on ";"; stays null when the extra
     * is absent, which turns off reordering in getNewInfo.
     */
    private String[] mSortData = null;

    // Join points are created lazily and routed through the AOP cut classes
    private volatile AndroidAopJoinPoint onClickJoinPoint;

    private volatile AndroidAopJoinPoint onResumeJoinPoint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_sort);
        LW.go(this);
        String logos = getIntent().getStringExtra("logos");
        if(logos != null){
            mSortData = logos.split(";");
        }
        titleBar.setTitleText("调整顺序");
        titleBar.setTextRight("重置");
        titleBar.setTitleBarListener(new TitleBar.TitleBarListener() {
             @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                 // 重置  要求获取到的新的数据
                getNewInfo(true);

            }
        });
        // Binds only the company name; a null item leaves the recycled row's text as it was.
        mBaseItemDraggableAdapter = new BaseItemDraggableAdapter<ChooseCompanyInfo, BaseViewHolder>(R.layout.card_sort_company_item,data) {

            @Override
            protected void convert(BaseViewHolder helper, ChooseCompanyInfo item) {
                if(item != null){
                    helper.setText(R.id.tv_company_name,item.name);
                }
            }
        };

        ItemDragAndSwipeCallback dragSwipeCallBack =  new ItemDragAndSwipeCallback( mBaseItemDraggableAdapter );
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(dragSwipeCallBack);
        mItemTouchHelper.attachToRecyclerView(rv_sort);
        // Dragging starts only from the view with id drag_company, with long press turned on as
        // the trigger.
        mBaseItemDraggableAdapter.enableDragItem(mItemTouchHelper, R.id.drag_company, true);
        // Drag callbacks are left empty because the adapter itself moves the items in its list
        // while a row is dragged.
        mBaseItemDraggableAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder target, int t1) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
            }
        });
        mBaseItemDraggableAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // With first-only off, the alpha-in animation plays each time a row comes into view, not
        // just the first time.
        mBaseItemDraggableAdapter.isFirstOnly(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_sort.setLayoutManager(linearLayoutManager);
        rv_sort.setAdapter(mBaseItemDraggableAdapter);
        // The first load honours the saved order in mSortData; only the reset button passes true.
        getNewInfo(false);

    }

    /**
     * Builds the join point once under double-checked locking on this activity, matched against
     * the lifecycle cut class with no arguments. Its invoker ends in the body method below, so
     * super.onResume runs only through joinPointExecute.
     */
    @Override
    @AopKeep
    protected void onResume() {
        try {
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_card_CardSortCompanyActivity$Invokea21082810ddaa38885ee550c89e65065",
                                CardSortCompanyActivity.class, "onResume",
                                "onResume$$4519319d348781495d2874d9e641c6e2$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new CardSortCompanyActivityOnResumeInvoker(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            // The throwable is passed on unchanged, whether checked or not, instead of being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Body reached through CardSortCompanyActivityOnResumeInvoker; it holds only the superclass
     * call, so anything added to resume handling belongs here.
     */
    @AopKeep
    public final void onResume$$4519319d348781495d2874d9e641c6e2$$AndroidAOP() {
        super.onResume();
    }

    /**
     * Posts a COMAUTH param request without retry and rebuilds data from the response's "data"
     * array, resolving each "kuaidicom" code to a short name and logo from the local database.
     * When isreset is false and a saved order exists, codes found in mSortData go into a map and
     * are later inserted at the front in saved order. All other codes keep server order behind
     * them. Example: saved "a;b" and server order c, b, a first give [c]; then a is inserted at 0
     * and b at 1, ending as a, b, c.
     */
    private void getNewInfo(final boolean isreset){
        HttpParams params = new HttpParams();
        try {
            params.put("method", "param");
            JSONObject jo = new JSONObject();
            jo.put("type", "COMAUTH");
            params.put("param", jo.toString());
        } catch (Exception e) {
            // A JSON failure is only logged; the request is still sent with whatever params were
            // set.
            e.printStackTrace();
        }
        showProgress("正在获取合作快递公司列表...");
        ToggleLog.d("getInfo", "getInfo one time");
        RxVolleyHttpHelper.easyPostNoRetry(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                hideProgress();
                JSONArray data_jsonarr = jsonObject.optJSONArray("data");
                if(CardSortCompanyActivity.this.data == null){
                    CardSortCompanyActivity.this.data = new ArrayList<>();
                }else{
                    // Clearing instead of reassigning keeps the list the adapter already
                    // references.
                    CardSortCompanyActivity.this.data.clear();
                }
                if(data_jsonarr != null){
                    // Keyed by company code, so each matched company can be looked up while
                    // walking mSortData in saved order.
                    Map<String,ChooseCompanyInfo> chooseCompanyInfoHashMap = new HashMap<>();
                    for(int i = 0; i < data_jsonarr.length(); i++){
                        JSONObject jsonObject1 = data_jsonarr.optJSONObject(i);
                        ChooseCompanyInfo chooseCompanyInfo = new ChooseCompanyInfo();
                        chooseCompanyInfo.comcode = jsonObject1.optString("kuaidicom");
                        // Index 0 of the returned array is taken as the short name and index 1 as
                        // the logo URL.
                        String[] shortNameAndLogoByComcode = DBHelper.getShortNameAndLogoByComcode(CardSortCompanyActivity.this,chooseCompanyInfo.comcode);
                        chooseCompanyInfo.name = shortNameAndLogoByComcode[0];
                        chooseCompanyInfo.logoUrl = shortNameAndLogoByComcode[1];
                        // 只有在不是重置 并且本地存在排序的情况下，才进行排序
                        if(!isreset && mSortData != null){
                            // Stays false for a company not in the saved order, so that company is
                            // appended in server order instead of being held for sorting.
                            boolean isIncludeCurrent = false;
                            for(String comCode:mSortData){
                                if(comCode.equals(chooseCompanyInfo.comcode)){
                                    chooseCompanyInfoHashMap.put(comCode,chooseCompanyInfo);
                                    isIncludeCurrent = true;
                                }
                            }
                            if(!isIncludeCurrent){
                                // 说明原来的没有包括 不进行排序
                                CardSortCompanyActivity.this.data.add(chooseCompanyInfo);
                            }
                        }else{
                            // 进行重置 就直接添加
                            CardSortCompanyActivity.this.data.add(chooseCompanyInfo);
                        }

                    }
                    // The map only gets entries in the branch that checks mSortData, so a
                    // non-empty map means mSortData is not null here.
                    if(chooseCompanyInfoHashMap.size() > 0){
                        int k = 0;
                        for(int j = 0;j < mSortData.length;j++){
                            ChooseCompanyInfo sortedInfo = chooseCompanyInfoHashMap.get(mSortData[j]);
                            if(sortedInfo != null){
                                // k counts the saved entries inserted so far, so each one lands
                                // after the previous saved entry and ahead of all unsaved ones.
                                CardSortCompanyActivity.this.data.add(k++,sortedInfo);
                            }
                        }
                    }
                }
                mBaseItemDraggableAdapter.setNewData(data);

            }

            @Override
            public void notSuc(String errorInfo) {
                // On failure the list keeps its previous contents; only the progress indicator is
                // hidden and the error is shown.
                hideProgress();
                Toast.makeText(CardSortCompanyActivity.this, "获取合作快递公司列表失败\r\n" + errorInfo, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Confirm handler: builds the result from the adapter's current order after any dragging. A
     * list longer than five is cut to its first five entries; a list of five or fewer is returned
     * as the adapter's own list object.
     */
    @AopKeep
    public final void onClick$$65fedd8a2a4a4cc62c3d489b2587aa40$$AndroidAOP(View view) {
        switch(view.getId()){
            case R.id.tv_sure_modify:{
                Intent mIntent = new Intent();
                List<ChooseCompanyInfo> data = mBaseItemDraggableAdapter.getData();
                List<ChooseCompanyInfo> submitData = new ArrayList<>();
                if(data != null && data.size() > 5){
                    for(int i = 0 ;i < 5;i++){
                        submitData.add(data.get(i));
                    }
                    data = submitData;
                }
                // Stored under "list" for the caller to read; putExtra needs a Serializable, hence
                // the cast on the list.
                mIntent.putExtra("list", (Serializable) data);
                setResult(RESULT_OK, mIntent);
                finish();
            }
            break;
        }
    }

    /**
     * Uses the same lazy double-checked join point as onResume, matched against the click cut
     * class, and passes the view as the single argument named "v".
     */
    @Override
    @AopKeep
    public void onClick(View view) {
        try {
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_card_CardSortCompanyActivity$Invokee7cbbbd70c572a869f80385969fffd99",
                                CardSortCompanyActivity.class, "onClick",
                                "onClick$$65fedd8a2a4a4cc62c3d489b2587aa40$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new CardSortCompanyActivityOnClickInvoker(), false);
                        onClickJoinPoint = point;
                    }
                }
            }
            onClickJoinPoint.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type where this is called, so checked throwables pass
        // without a throws clause; the RuntimeException return type only lets callers write throw
        // rethrow(...), since the method never returns.
        throw (T) thrown;
    }
}
