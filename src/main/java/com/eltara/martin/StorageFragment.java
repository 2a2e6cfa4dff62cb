/*
 * Shows the storage screen with the same two-page header and dot indicator as the scan screen,
 * plus a parcel list bound to mDatas. Its two entry buttons lead on: the camera button starts
 * CaptureActivity2, and the scan-head button swaps in a ScanHeadFragment of storage type inside
 * content_frame. Adding that swap to the back stack is what lets the scan screen's back button
 * return here.
 */
package com.eltara.martin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity2;
import com.dornemex.mylibrary.adapter.MyAdapter1;
import com.dornemex.mylibrary.adapter.MyAdapter2;
import com.dornemex.mylibrary.adapter.StorageAndExportAdapter;
import com.eltara.adapter.MyViewPagerAdapter;
import com.eltara.courier.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>============================================</p>
 * <p> 入库界面</p>
 * <p>============================================</p>
 */
public class StorageFragment extends Fragment implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    /**
     * Backing list handed to the parcel adapter; it is created in onCreate, before onCreateView
     * builds the adapter.
     */
    private List<JSONObject> mDatas;
    private StorageAndExportAdapter mStorageAndExportAdapter;
    private TextView mTvTitle;
    private TextView mTvTotalStorage;
    private ExpandableListView mExpandableListView;

    private ViewPager mViewPager;  // viewpager
    private LinearLayout mLinearLayoutCircle;  //圆点容器

    private SparseArray<ImageView> mCircles;     //圆点
    /**
     * Keys 0 and 1 are the pages given to MyViewPagerAdapter and match the dot keys in mCircles.
     */
    private SparseArray<View> mViewList;    //visible item
    private View mViewPagerItem1;
    private View mViewPagerItem2;

    private RecyclerView recyclerView1;
    private RecyclerView recyclerView2;


    public StorageFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
        // Created in onCreate so they exist before onCreateView fills them; if the view is rebuilt
        // on the same instance, the appends reuse keys 0 and 1.
        mDatas = new ArrayList<>();
        mViewList = new SparseArray<>(2);
        mCircles = new SparseArray<>(2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_storage, container, false);

        TextView tvTitle = (TextView) rootView.findViewById(R.id.common_layout_title);
        // The title is fixed text, since this screen serves only the storage flow.
        tvTitle.setText("入库");

        // Both entry buttons share onClick, which dispatches on the view id.
        rootView.findViewById(R.id.common_layout_scan_head).setOnClickListener(this);
        rootView.findViewById(R.id.common_layout_camera).setOnClickListener(this);

        mExpandableListView = (ExpandableListView) rootView.findViewById(R.id.fragment_storage_expandlist);

        mTvTotalStorage = (TextView) rootView.findViewById(R.id.common_layout_total_number);
        // 顶部滚动
        mViewPager = (ViewPager) rootView.findViewById(R.id.common_layout_viewpager);
        mLinearLayoutCircle = (LinearLayout) rootView.findViewById(R.id.common_layout_circle);

        // 顶部recyclerview
        mViewPagerItem1 = LayoutInflater.from(getActivity()).inflate(R.layout.common_layout_recyclerview, null);
        // Each page inflates the same layout, so each lookup runs on its own page root.
        recyclerView1 = (RecyclerView)mViewPagerItem1.findViewById(R.id.common_layout_recyclerview);
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView1.setLayoutManager(manager1);
        recyclerView1.setAdapter(new MyAdapter1(getActivity(), null));

        mViewPagerItem2 = LayoutInflater.from(getActivity()).inflate(R.layout.common_layout_recyclerview, null);
        recyclerView2 = (RecyclerView)mViewPagerItem2.findViewById(R.id.common_layout_recyclerview);
        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView2.setLayoutManager(manager2);
        recyclerView2.setAdapter(new MyAdapter2(getActivity(), null));

        mViewList.append(0, mViewPagerItem1);
        mViewList.append(1, mViewPagerItem2);

        // One dot per page, appended to the container in page order; dot 0 is highlighted because
        // page 0 shows first.
        for (int i = 0; i < mViewList.size(); i++) {
            ImageView im = new ImageView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 0, 10, 0);
            im.setLayoutParams(layoutParams);

            im.setImageResource(R.drawable.groll_point_normal);
            mCircles.append(i, im);
            mLinearLayoutCircle.addView(im);

            if(i==0) {
                im.setImageResource(R.drawable.groll_point_pressed);
            }

        }
        // The adapter receives the same SparseArray, so page positions map to keys 0 and 1.
        mViewPager.setAdapter(new MyViewPagerAdapter(mViewList));

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Marks every dot pressed, then resets all but position; selecting page 0 leaves
                // dot 0 pressed and dot 1 normal.
                for (int i = 0; i < mCircles.size(); i++) {
                    mCircles.get(i).setImageResource(R.drawable.groll_point_pressed);
                    if (position != i) {
                        mCircles.get(i).setImageResource(R.drawable.groll_point_normal);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // 解析快递单信息  recyclerview
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_scan_head_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Built over mDatas, so rows appear only once entries are added to that list.
        mStorageAndExportAdapter = new StorageAndExportAdapter(getActivity(), mDatas);
        mRecyclerView.setAdapter(mStorageAndExportAdapter);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_layout_camera:  //单号拍照
                // Opens the camera capture screen as a separate activity, without waiting for a
                // result.
                Intent intent = new Intent(getActivity(), CaptureActivity2.class);
                startActivity(intent);
                break;
            case R.id.common_layout_scan_head: // 扫描头
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                // Always opens the scan screen as a storage page, which gives it the storage
                // title.
                ScanHeadFragment scanHeadFragment = ScanHeadFragment.newInstance(ScanHeadFragment.TYPE_STORAGE);
                // Replaces whatever fragment is in content_frame; the "scanhead" tag lets the
                // fragment manager look this instance up.
                ft.replace(R.id.content_frame, scanHeadFragment, "scanhead");
                // Keeps this fragment on the back stack, so popBackStack in the scan screen brings
                // the storage screen back.
                ft.addToBackStack("scanhead");
                ft.commit();
                break;
            default:
                break;
        }
    }


}
