/*
 * Shows a scan screen where each barcode the device scanner reports becomes a list row carrying
 * the currently chosen weight. onCreateView builds a two-page header with dot indicators, the
 * parcel list bound to mDatas, and the weight radio buttons. onResume opens the scanner, loads the
 * beep and registers mScanReceiver, and onPause stops and closes the scanner, unregisters the
 * receiver and releases the sound. Each broadcast decodes the bytes into barcodeStr and adds a row
 * only while isPlay is true and the compare against mScanSparseArray returns -1, then records the
 * number there. weight is shared state: it is set from the first button's tag, by checked changes
 * and by the add dialog, and it is read on every scan.
 */
package com.eltara.martin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dornemex.mylibrary.adapter.MyAdapter1;
import com.dornemex.mylibrary.adapter.MyAdapter2;
import com.dornemex.mylibrary.adapter.StorageAndExportAdapter;
import com.dornemex.mylibrary.adapter.StorageOrExportEntity;
import com.dornemex.mylibrary.customwidget.DialogCallBackImp;
import com.dornemex.mylibrary.customwidget.DialogManager;
import com.dornemex.mylibrary.util.SparaseArrayCompare;
import com.eltara.adapter.MyViewPagerAdapter;
import com.eltara.courier.R;
import com.eltara.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>============================================</p>
 * <p> 扫描头入库 / 出库</p>
 * <p>============================================</p>
 */
public class ScanHeadFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Bundle key under which newInstance stores the page type and onCreate reads it back.
     */
    private static final String ARG_TYPE = "type";

    public static final int TYPE_STORAGE = 1;  //入库
    public static final int TYPE_EXPORT = 2;   // 出库

    private TextView mTvTitle;  // 标题view

    private TextView mTvTotalStorage;

    /**
     * Shared by all instances; scan handling posts the count update through it.
     */
    private static Handler handler = new Handler();

    private RecyclerView mRecyclerView;
    /**
     * Backing list of the parcel adapter; rows are only appended, one per accepted scan, and its
     * size is the count shown in mTvTotalStorage.
     */
    private List<JSONObject> mDatas;
    private StorageAndExportAdapter mStorageAndExportAdapter;

    private ViewPager   mViewPager;  // viewpager
    private LinearLayout mLinearLayoutCircle;  //圆点容器

    /**
     * Indicator dots keyed by page index, so key i matches ViewPager page i in mViewList.
     */
    private SparseArray<ImageView>      mCircles;     //圆点
    private SparseArray<View>           mViewList;    //visible item
    private View     mViewPagerItem1;
    private View     mViewPagerItem2;



    private RecyclerView recyclerView1;
    private RecyclerView recyclerView2;

    /**
     * Set only by the start/pause click; while false, scans still beep but add no row.
     */
    private boolean isPlay = false; //播放暂停标识，默认是暂停状态

    /**
     * Weight text taken from the checked button's tag or the dialog; an empty value blocks
     * starting the scan.
     */
    private String weight = null;

    private SoundPool soundpool = null;
    private int soundid;
    private ScanManager mScanManager; // 扫描头管理类
    private boolean isScaning = false; // 判断扫描按钮是否在扫秒

    private String barcodeStr;

    /**
     * Numbers already added, keyed 1, 2, 3… in scan order; checked before each new row is added.
     */
    private SparseArray<String> mScanSparseArray;  // 保存单号，判断扫描的单号是否重复


    private RadioGroup mBottomKgChooseRadioGroup; //重量选择radiogroup
    private RadioButton mBottomKg_0_5;
    private RadioButton mBottomKg_1;
    private RadioButton mBottomkg_1_5;
    private RadioButton mBottomKg_add;

    private ImageView mIvStartOrPause; // 开始暂停 


    StorageOrExportEntity bottomentity;

    /**
     * Read in onCreate; decides only the title text in the code shown.
     */
    private int type;  //页面类型（入库页面？出库页面？）


    public ScanHeadFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param type 页面类型（入库页面？出库页面？）
     * @return A new instance of fragment ScanHeadFragment.
     */
    public static ScanHeadFragment newInstance(int type) {
        // The type goes into the arguments rather than a field so that it is read back in
        // onCreate.
        ScanHeadFragment fragment = new ScanHeadFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key falls back to the storage page; with no arguments at all, type stays
            // 0, and the title then shows the export text.
            type = getArguments().getInt(ARG_TYPE, TYPE_STORAGE);  // 默认是入库页面
        }
        // Created here rather than in onCreateView, so scanned numbers and rows are kept across
        // view re-creation while the fragment instance lives.
        mScanSparseArray = new SparseArray<>();
        mDatas = new ArrayList<>();
        mViewList = new SparseArray<>(2);
        mCircles = new SparseArray<>(2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_scan_head, container, false);
        // Pops the back stack entry that StorageFragment adds when it opens this screen.
        rootView.findViewById(R.id.common_layout_head_bar_back).setOnClickListener(this);

        mTvTitle = (TextView) rootView.findViewById(R.id.common_layout_head_bar_title);
        // Any type other than TYPE_STORAGE, including TYPE_EXPORT, gets the export title.
        mTvTitle.setText(type == TYPE_STORAGE ? "扫描头入库" : "扫描头出库");

        mTvTotalStorage = (TextView) rootView.findViewById(R.id.common_layout_total_number);
        // 顶部滚动
        mViewPager = (ViewPager) rootView.findViewById(R.id.common_layout_viewpager);
        mLinearLayoutCircle = (LinearLayout) rootView.findViewById(R.id.common_layout_circle);

        // 顶部recyclerview
        mViewPagerItem1 = LayoutInflater.from(getActivity()).inflate(R.layout.common_layout_recyclerview, null);
        // Both header pages inflate the same layout, so each needs its own lookup on its own root
        // view.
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

        // Keys 0 and 1 are the page positions MyViewPagerAdapter is given.
        mViewList.append(0, mViewPagerItem1);
        mViewList.append(1, mViewPagerItem2);

        // Builds one dot per page; with two pages, dots 0 and 1 are added in page order.
        for (int i = 0; i < mViewList.size(); i++) {
            ImageView im = new ImageView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 0, 10, 0);
            im.setLayoutParams(layoutParams);

            im.setImageResource(R.drawable.groll_point_normal);
            mCircles.append(i, im);
            mLinearLayoutCircle.addView(im);

            // Page 0 is shown first, so its dot starts highlighted.
            if(i==0) {
                im.setImageResource(R.drawable.groll_point_pressed);
            }

        }
        mViewPager.setAdapter(new MyViewPagerAdapter(mViewList));

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Highlights every dot, then resets those not at position; for position 1, dot 0
                // ends normal and dot 1 pressed.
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
        mStorageAndExportAdapter = new StorageAndExportAdapter(getActivity(), mDatas);
        mRecyclerView.setAdapter(mStorageAndExportAdapter);

        // 底部重量选择区域
        mBottomKgChooseRadioGroup = (RadioGroup) rootView.findViewById(R.id.common_layout_bottom_kg_radiogroup);
        mBottomKg_0_5 = (RadioButton) rootView.findViewById(R.id.common_layout_bottom_rbtn_kg_0_5);
        // Starts with the first button's tag as the weight, so scanning can begin before the user
        // picks one.
        weight = (String) mBottomKg_0_5.getTag();
        mBottomKg_1 = (RadioButton) rootView.findViewById(R.id.common_layout_bottom_rbtn_kg_1_0);
        mBottomkg_1_5 = (RadioButton) rootView.findViewById(R.id.common_layout_bottom_rbtn_kg_1_5);
        mBottomKg_add = (RadioButton) rootView.findViewById(R.id.common_layout_bottom_rbtn_kg_add);
        // All four buttons share onCheckedChanged, which updates their background and the weight.
        mBottomKg_0_5.setOnCheckedChangeListener(this);
        mBottomKg_1.setOnCheckedChangeListener(this);
        mBottomkg_1_5.setOnCheckedChangeListener(this);
        mBottomKg_add.setOnCheckedChangeListener(this);

        // 底部开始暂停 
        mIvStartOrPause = (ImageView) rootView.findViewById(R.id.common_layout_bottom_iv_start_pause);
        mIvStartOrPause.setOnClickListener(this);

        // 长按添加按钮，修改已添加的重量
        mBottomKg_add.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A tag still equal to "add" means no weight has been saved yet; after a save the
                // tag holds the weight, and a long press reopens the dialog with that value for
                // editing.
                if (!mBottomKg_add.getTag().equals("add"))
                    showAddOrModifyWeightDialog(mBottomKg_add, (String) mBottomKg_add.getTag());
                return false;
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs before the receiver is registered, so soundpool exists when the first broadcast
        // arrives.
        initScan();  //扫描
        IntentFilter filter = new IntentFilter();
        filter.addAction("urovo.rcv.message");  //action 与 Android扫描服务配置的action一致
        // Paired with the unregisterReceiver call in onPause, so the receiver is registered only
        // while the fragment is resumed.
        getActivity().registerReceiver(mScanReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止扫描
        if (mScanManager != null) {
            // Stops any decode in progress before closing the scanner, and clears the flag to
            // match.
            mScanManager.stopDecode();
            isScaning = false;
            mScanManager.closeScanner();
        }
        // Must mirror the registration in onResume; onResume creates a new SoundPool, so releasing
        // this one here keeps one per resume.
        getActivity().unregisterReceiver(mScanReceiver);
        if (soundpool != null) {
            soundpool.release();
        }
    }

    /**
     * 初始化扫描
     */
    private void initScan() {
        mScanManager = new ScanManager();
        // Output mode 0 is passed to the scanner before it is opened.
        mScanManager.switchOutputMode(0);
        mScanManager.openScanner();

        // One stream at most, so a new beep takes the place of one still playing.
        soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
        // Loads asynchronously; the returned id is what onReceive passes to play.
        soundid = soundpool.load("/etc/Scan_new.ogg", 1);

    }


    /**
     * 扫描广播
     */
    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any result, valid or not, ends the current scan.
            isScaning = false;
            // The beep plays before the data is checked, so rejected or repeated scans still
            // sound.
            soundpool.play(soundid, 1, 1, 0, 0, 1);

            byte[] barocode = intent.getByteArrayExtra("barocode");
            byte[] barcode = intent.getByteArrayExtra("barcode");
            int barocodelen = intent.getIntExtra("length", 0);
            byte temp = intent.getByteExtra("barcodeType", (byte) 0);
            // Guards the String constructor below: a null array or a length outside
            // 0..barcode.length would throw, so such broadcasts are dropped.
            if (barcode == null || barocodelen < 0 || barocodelen > barcode.length) {
                return;
            }
            // Decodes with the platform default charset; a length of 0 gives an empty string,
            // which still passes on to the compare.
            barcodeStr = new String(barcode, 0, barocodelen);
            // Both conditions must hold; a paused screen or a compare result other than -1 leaves
            // mDatas and mScanSparseArray unchanged.
            if (SparaseArrayCompare.compareStringIntSparaseArray(mScanSparseArray, barcodeStr) == -1 && isPlay) {
                // The row carries the number and the weight selected at the bottom.
                JSONObject json = new JSONObject();
                try {
                    json.put("kuaidinum", barcodeStr);
                    json.put("weight", weight);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mDatas.add(json);
                mStorageAndExportAdapter.notifyDataSetChanged();
                // Scrolls to the row just added.
                mRecyclerView.scrollToPosition(mDatas.size() - 1);

                // The count is set after the row is added, so it reflects the new size.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The count shown is the number of rows, so 5 rows display 5.
                        mTvTotalStorage.setText("" + mDatas.size());
                    }
                });

                // Keys follow the current size, so after two stored numbers the next gets key 3
                // and keys stay ascending.
                mScanSparseArray.append(mScanSparseArray.size() + 1, barcodeStr);
            }

        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_layout_head_bar_back: //返回
                getFragmentManager().popBackStack();
                break;
            // Starting or pausing is ignored while weight is empty.
            case R.id.common_layout_bottom_iv_start_pause: // 扫描 开始暂停
                // 如果重量未选择，不能扫描
                if (!TextUtils.isEmpty(weight)) {
                    // A tag of "0" means paused and switches to playing; any other tag switches
                    // back to paused and sets it to "0".
                    if (v.getTag().equals("0")) {  // 暂停状态，标识改成开始
                        isPlay = true;
                        v.setTag("1");
                        if (v instanceof ImageView)
                            ((ImageView) v).setBackgroundResource(R.drawable.ico_play);
                    } else {
                        isPlay = false;
                        v.setTag("0");
                        if (v instanceof ImageView)
                            ((ImageView) v).setBackgroundResource(R.drawable.ico_pause);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // Called for both the button losing and the one gaining the check, so each background
        // follows its own state.
        buttonView.setBackgroundResource(isChecked ? R.drawable.btn_kg_pressed:R.drawable.btn_kg_normal);
        // Only the add button with no saved weight opens the dialog; it does not change weight
        // until save runs.
        if(buttonView == mBottomKg_add && isChecked && buttonView.getTag().equals("add")) {
            showAddOrModifyWeightDialog(buttonView, null);
        } else {
            // Unchecked events leave weight alone, so it always comes from the last checked
            // button.
            if(isChecked)
                weight = (String)buttonView.getTag();
        }
    }


    /**
     * 添加或者修改重量
     *
     * @param buttonView
     * @param content
     */
    private void showAddOrModifyWeightDialog(final CompoundButton buttonView, String content) {
        // content is null when adding and the current weight when modifying.
        DialogManager.showAddWeightDialog(getActivity(), content, new DialogCallBackImp(){
            @Override
            public void save(String s) {
                // Saving both sets the active weight and stores it as the button's tag, so later
                // checks and long presses use the new value.
                weight = s;
                buttonView.setTag(s);
                buttonView.setText(s + "kg");
                buttonView.setButtonDrawable(null);
            }

            @Override
            public void cancel() {
                ToastUtil.show(getActivity(), "您未输入重量");
            }
        });
    }


}
