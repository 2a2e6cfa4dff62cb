/*
 * Shows one tab of lazily loaded TYPE_PAYED records in an expandable list, with pull-to-refresh. A
 * load asks the parent RecieptParentFragment to fill the shared group_list and item_list and to
 * report back through handler. The handler shows error toasts, refreshes the adapter with message
 * 2 and stops the refresh indicator with message 272. Tapping a child row opens
 * DetailPayedActivity with that row's "jo" value.
 */
package com.eltara.martin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.eltara.adapter.ExpandAdapter;
import com.eltara.base.BaseLazyLoadFragment;
import com.eltara.courier.DetailPayedActivity;
import com.eltara.courier.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class RecipetedChildFragment extends BaseLazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Record type passed both to the parent's getNewTasks and to ExpandAdapter, so both read the
     * same kind of data.
     */
    private static final int TYPE_PAYED = 2;

    private ExpandableListView lvrec;
    /**
     * The parent fills these lists in place; the adapter and the child click handler read the same
     * instances.
     */
    private List<String> group_list = new ArrayList<String>();
    private List<List<Map<String, String>>> item_list = new ArrayList<List<Map<String, String>>>();

    JSONArray data = null;

    ExpandAdapter exAdapter;
    SwipeRefreshLayout mSwipeLayout2;

    @Override
    protected void lazyLoad() {
        // isPrepared becomes true only at the end of onCreateView, so nothing is loaded before the
        // views exist.
        if (!isPrepared || !isVisible) {
            return;
        }
        // Posting defers the work to the view's message queue, so the indicator is switched on
        // after the layout is attached.
        mSwipeLayout2.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout2.setRefreshing(true);

                // With any other parent nothing is requested, but the delayed message below still
                // turns the indicator off after 2000 ms.
                if( getParentFragment() instanceof RecieptParentFragment){
                    ((RecieptParentFragment)getParentFragment()).getNewTasks(TYPE_PAYED, group_list, item_list, null, handler);
                }
                // stop the refresh indicator after a fixed delay
                handler.sendEmptyMessageDelayed(272, 2000);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_reciept_print, container, false);

        mSwipeLayout2 = (SwipeRefreshLayout) rootView.findViewById(R.id.id_swipe_payed);
        mSwipeLayout2.setOnRefreshListener(this);
        lvrec = (ExpandableListView) rootView.findViewById(R.id.id_lv_rec);

        exAdapter = new ExpandAdapter(getActivity(), TYPE_PAYED, group_list, item_list);
        lvrec.setAdapter(exAdapter);

        lvrec.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(getActivity(), DetailPayedActivity.class);// 新建意图

                // Passes the "jo" entry of the tapped child's map; groupPosition and childPosition
                // index item_list directly.
                intent.putExtra("detail",
                        item_list.get(groupPosition).get(childPosition).get("jo"));

                startActivityForResult(intent, 124);

                return true;
            }

        });

        // Set before calling lazyLoad so the first load can run if the tab is already visible.
        isPrepared = true;
        lazyLoad();

        return rootView;
    }

    @Override
    public void onRefresh() {
        lazyLoad();
    }

    /**
     * Created with the no-argument constructor, so it posts to the thread that creates the
     * fragment.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 carries the error text in obj.
            if(msg.what == 0){
                String error = msg.obj.toString();
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            }else if(msg.what == 2){
                exAdapter.setGroup_list(group_list);
                exAdapter.setItem_list(item_list);
                exAdapter.notifyDataSetChanged();

                // Only the first group is expanded, and only when at least one group exists.
                if (group_list != null && group_list.size() > 0) {
                    lvrec.expandGroup(0);
                }
            }else if(msg.what == 10){
            }else if(msg.what == 272){
                mSwipeLayout2.setRefreshing(false);
            }
        }
    };

}
