/*
 * Lets the user drag the company list from the "param" request of type COMAUTH into a new order
 * and returns the top five. The saved order arrives as the logos extra, company codes split on
 * semicolons; getNewInfo puts companies found there first in that order and the rest after them in
 * response order. The reset action reloads while ignoring the saved order. Each row's name comes
 * from a local database lookup by code, and confirm returns up to the first five rows of the
 * current order as the list extra with RESULT_OK.
 */
package com.eltara.martin.mine.view;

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
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.ui.MyActivity;
import com.eltara.martin.mine.bean.ChooseCompanyInfo;
import com.eltara.util.ToggleLog;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardSortCompanyActivity extends MyActivity {
    /**
     * Built on the data list; its getData order after dragging is what confirm sends back.
     */
    protected BaseItemDraggableAdapter mBaseItemDraggableAdapter;
    @FVBId(R.id.rv_sort)
    protected RecyclerView rv_sort;
    @Click
    @FVBId(R.id.tv_sure_modify)
    private TextView tv_sure_modify;
    /**
     * The adapter's backing list; getNewInfo clears and refills it in place before setNewData.
     */
    private List<ChooseCompanyInfo> data = new ArrayList<>();
    /**
     * Saved company codes in order, or null when the extra is absent, in which case every load
     * keeps response order.
     */
    private String[] mSortData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_sort);
        LW.go(this);
        String allLogos = getIntent().getStringExtra("logos");
        if (allLogos != null) {
            mSortData = allLogos.split(";");
        }
        initTitleBar("调整顺序", "重置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset passes true so this load ignores mSortData and shows response order.
                getNewInfo(true);
            }
        });

        mBaseItemDraggableAdapter = new BaseItemDraggableAdapter<ChooseCompanyInfo, BaseViewHolder>(R.layout.card_sort_company_item, data) {
            @Override
            protected void convert(BaseViewHolder helper, ChooseCompanyInfo item) {
                if (item != null) {
                    helper.setText(R.id.tv_company_name, item.name);
                }
            }
        };
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mBaseItemDraggableAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rv_sort);
        // The drag_company view in each row is the handle that starts a drag through
        // itemTouchHelper.
        mBaseItemDraggableAdapter.enableDragItem(itemTouchHelper, R.id.drag_company, true);
        mBaseItemDraggableAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

            }
        });
        mBaseItemDraggableAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // With false, the fade-in replays each time a row is bound, not only the first time.
        mBaseItemDraggableAdapter.isFirstOnly(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        rv_sort.setLayoutManager(linearLayoutManager);
        rv_sort.setAdapter(mBaseItemDraggableAdapter);
        getNewInfo(false);
    }


    /**
     * isNotSort is true only for the reset action; the initial load passes false so the saved
     * order applies.
     */
    private void getNewInfo(boolean isNotSort) {
        HttpParams params = new HttpParams();
        try {
            params.put("method", "param");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "COMAUTH");
            params.put("param", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoadingDialog("正在获取合作快递公司列表...");
        ToggleLog.d("getInfo", "getInfo one time");
        RxVolleyHttpHelper.easyPostNoRetry(params, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject response) {
                dismissLoading();
                // A reply without a data array leaves the list empty after clearing.
                JSONArray array = response.optJSONArray("data");
                if (data == null) {
                    data = new ArrayList<>();
                } else {
                    data.clear();

                }
                if (array != null) {
                    Map<String, ChooseCompanyInfo> allData = new HashMap<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.optJSONObject(i);
                        ChooseCompanyInfo chooseCompanyInfo = new ChooseCompanyInfo();
                        chooseCompanyInfo.comcode = jsonObject.optString("kuaidicom");
                        // The response gives only the code; name and logo come from the local
                        // lookup.
                        String[] value = DBHelper.getShortNameAndLogoByComcode(CardSortCompanyActivity.this, chooseCompanyInfo.comcode);
                        chooseCompanyInfo.name = value[0];
                        chooseCompanyInfo.logoUrl = value[1];
                        // With sorting on, a company whose code is in the saved list is held in
                        // allData by code instead of appended; all others are appended in response
                        // order.
                        if (!isNotSort && mSortData != null) {
                            boolean isFind = false;
                            for (String sortData : mSortData) {
                                if (sortData.equals(chooseCompanyInfo.comcode)) {
                                    isFind = true;
                                    allData.put(sortData, chooseCompanyInfo);
                                }

                            }
                            if (!isFind) {
                                data.add(chooseCompanyInfo);
                            }
                        } else {
                            data.add(chooseCompanyInfo);
                        }
                    }
                    // Saved-order companies are inserted at the front in saved order. For example,
                    // saved [a,b] with a response of c,b,a gives [c], then [a,c], then [a,b,c]. A
                    // saved code missing from the response is skipped.
                    if (allData.size() > 0) {
                        // pos advances only when a saved company is found, keeping the found ones
                        // together at the front.
                        int pos = 0;
                        for (int i = 0; i < mSortData.length; i++) {
                            ChooseCompanyInfo sortInfo = allData.get(mSortData[i]);
                            if (sortInfo != null) {
                                data.add(pos++, sortInfo);
                            }
                        }
                    }

                }
                // The refilled list is the same object the adapter already holds, and this call
                // refreshes the rows.
                mBaseItemDraggableAdapter.setNewData(data);
            }

            @Override
            public void notSuc(String msg) {
                dismissLoading();
                // Data is cleared only on success, so a failed reload keeps the rows already
                // shown.
                Toast.makeText(CardSortCompanyActivity.this, "获取合作快递公司列表失败\r\n" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_sure_modify:
                Intent intent = new Intent();
                // This local list hides the field and reflects any dragging done in the adapter.
                List<ChooseCompanyInfo> data = mBaseItemDraggableAdapter.getData();
                List<ChooseCompanyInfo> sendData = new ArrayList<>();
                // Five or fewer rows are sent whole; longer lists are cut to their first five, so
                // seven rows after dragging return positions 0 to 4.
                if (data != null && data.size() > 5) {
                    for (int i = 0; i < 5; i++) {
                        sendData.add(data.get(i));
                    }
                    data = sendData;
                }
                // putExtra needs a Serializable, hence the cast on the list.
                intent.putExtra("list", (Serializable) data);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
