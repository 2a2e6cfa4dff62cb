/*
 * Abstract device picker that inflates a status label, an on/off switch and a RecyclerView of
 * DeviceInfo rows, then starts scanning by calling the subclass's onStateChanged(true) on the UI
 * thread. Subclasses supply the layout manager and react to switch changes and row taps. They
 * report the chosen printer through notifyPrinterSelected, which passes it to a static listener
 * registry shared by every instance. Devices reach the list through addDeviceItem and
 * addDeviceItems, which insert into the adapter's own list and notify the RecyclerView.
 */
package cn.com.quadarix.startprint.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.quadarix.printer.DeviceInfo;
import cn.com.quadarix.startprint.IPrinter;
import cn.com.quadarix.startprint.R;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 设备选择UI
 */
public abstract class DeviceChooseFragment extends GeneralFragment
        implements CompoundButton.OnCheckedChangeListener, CAMRecyclerViewAdapter.OnRecyclerViewItemClickListener {
    /**
     * Static, so registrations are shared by all instances of every subclass, not tied to one
     * fragment; the adapter turns each notification into onPrinterSelected on a listener.
     */
    private static RegisterListenerHelper<PrinterSelectedListener, IPrinter> sRegisterListenerHelper = new RegisterListenerHelper<>(new RegisterListenerHelper.CallbackAdapter<PrinterSelectedListener, IPrinter>() {
        @Override
        public void call(IPrinter object, PrinterSelectedListener listener, int listenerType, int kind) {
            listener.onPrinterSelected(object);
        }

        @Override
        public boolean isSingleCallback() {
            return true;
        }
    });
    TextView mStateText;
    SwitchCompat mStateSwitch;
    RecyclerView mDeviceListRecyclerView;
    CAMRecyclerViewAdapter mDeviceAdapter;

    public static void registerPrinterSelectedListener(PrinterSelectedListener listener) {
        sRegisterListenerHelper.registerListener(listener);
    }

    public static void unregisterPrinterSelectedListener(PrinterSelectedListener listener) {
        sRegisterListenerHelper.unregisterListener(listener);
    }

    /**
     * Final, so subclasses customize only through initLayoutManager and initAdapter. The order
     * matters: mDeviceListRecyclerView must be assigned before initAdapter runs, because the
     * default DeviceAdapter takes its context from it.
     */
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_printer_choose, container, false);
        mStateText = (TextView) view.findViewById(R.id.state);
        mStateSwitch = (SwitchCompat) view.findViewById(R.id.switch_state);
        mStateSwitch.setOnCheckedChangeListener(this);
        mDeviceListRecyclerView = (RecyclerView) view.findViewById(R.id.device_list);
        mDeviceListRecyclerView.setLayoutManager(initLayoutManager());
        mDeviceAdapter = initAdapter();
        mDeviceListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mDeviceListRecyclerView.setAdapter(mDeviceAdapter);
        // Taps come back to this fragment's onItemClick, which hands them to onDeviceSelected.
        mDeviceAdapter.setOnRecyclerViewItemClickListener(this);



        // 此处启动扫描
        new Thread() {
            @Override
            public void run() {
                // Gives this worker thread a Looper so the Snackbar call can be made from it.
                // Looper.loop is never called; the thread only posts back to the UI thread and
                // ends.
                Looper.prepare();
                // getView() returns null until onCreateView has returned, so the snackbar appears
                // only if the thread gets here after that.
                View dView = getView();
                if (dView != null) {
                    Snackbar.make(dView, R.string.start_scan_printer, Snackbar.LENGTH_LONG).show();
                }
                Activity activity = getActivity();
                // If the fragment is no longer attached to an activity, scanning is not started.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the same subclass hook as the switch, but neither the switch
                        // position nor the status text changes here.
                        onStateChanged(true);
                    }
                });
            }
        }.start();



        return view;
    }

    /**
     * 通知监听器，客户想要选择的打印机
     *
     * @param printer 选择中的打印机
     */
    protected void notifyPrinterSelected(IPrinter printer) {
        // Subclasses call this from onDeviceSelected to hand the chosen printer to the registered
        // listeners.
        sRegisterListenerHelper.notifyListener(printer);
    }

    /**
     * 设备列表点击事件
     * 设备列表recyclerView 绑定子项被点击监听器，这里只进行简单的分发，并不继续处理事件
     *
     * @param view     被点击的子项布局
     * @param position 被点击的子项在adapter的位置
     */
    @Override
    public void onItemClick(View view, int position) {
        // get returns null for a position outside the list, so info can be null. The cast also
        // means any adapter returned by initAdapter must hold DeviceInfo items.
        onDeviceSelected(view, position, (DeviceInfo) mDeviceAdapter.get(position));
    }

    /**
     * 设备列表长按事件
     * 设备列表recyclerView 绑定子项被长按监听器，这里只进行简单的分发，并不继续处理事件
     *
     * @param view     被点击的子项布局
     * @param position 被点击的子项在adapter的位置
     */
    @Override
    public boolean onItemLongClick(View view, int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * 处理设备选择的操作，由子类实现，并调用notifyPrinterSelected()告诉监听器哪台设备被选择
     *
     * @param view     子项view
     * @param position 位置
     * @param info     那个设备
     */
    protected abstract void onDeviceSelected(View view, int position, DeviceInfo info);

    /**
     * 状态变化回调
     *
     * @param customerState checked的状态
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean customerState) {
        // The subclass hook runs for any button reporting a change, before the label is updated.
        onStateChanged(customerState);


        // Only the state switch updates the label, to the open or close string.
        if (buttonView == mStateSwitch) {
            setStateText(customerState ? R.string.open : R.string.close);
        }
    }

    /**
     * 状态变化回调到子类，由子类完成
     *
     * @param customerState checked的状态
     */
    protected abstract void onStateChanged(boolean customerState);

    /**
     * 设置状态文本
     *
     * @param stateText 状态tv显示的文本
     */
    public void setStateText(CharSequence stateText) {
        // mStateText exists only after onCreateView, so calling either setter earlier throws
        // NullPointerException.
        mStateText.setText(stateText);
    }

    /**
     * 设置状态文本
     *
     * @param stateTextRes tv文本资源Id
     */
    public void setStateText(@StringRes int stateTextRes) {
        mStateText.setText(stateTextRes);
    }

    /**
     * 设备列表的布局管理器
     *
     * @return 布局管理器
     */
    protected abstract RecyclerView.LayoutManager initLayoutManager();

    /**
     * 初始化设备适配器
     *
     * @return 设备适配器
     */
    protected CAMRecyclerViewAdapter initAdapter() {
        // Overridable, but whatever it returns must hold DeviceInfo items, since onItemClick casts
        // them.
        return new DeviceAdapter(mDeviceListRecyclerView);
    }

    /**
     * 添加一个设备项目
     *
     * @param info 设备
     */
    public void addDeviceItem(DeviceInfo info) {
        // Appends to the end of the list; this and addDeviceItems use mDeviceAdapter, so both must
        // follow onCreateView.
        mDeviceAdapter.add(info);
    }

    /**
     * 增加设备项
     *
     * @param infos 设备信息集合
     */
    public void addDeviceItems(Collection<DeviceInfo> infos) {
        mDeviceAdapter.addAll(infos);
    }

    private static class OBJ { // dummy
        IPrinter mIPrinter;
        PrinterSelectedListener mPrinterSelectedListener;
    }

    /**
     * 设备列表适配器
     */
    protected static class DeviceAdapter extends SimpleCAMRecyclerViewAdapterImpl<DeviceInfo> {
        /**
         * Backing list owned by this adapter; every lookup, count and insertion below uses it.
         */
        private List<DeviceInfo> mDeviceList = new ArrayList<>();
        private Context mContext;

        /**
         * 构造时请传入RecyclerView
         *
         * @param view 传入recyclerView
         */
        public DeviceAdapter(RecyclerView view) {
            super(view);
            mContext = view.getContext();
        }

        /**
         * 获取参数项目在适配器中的位置/索引
         *
         * @param item 设备信息
         * @return 在适配器中出现的位位置索引
         */
        @Override
        public int getPosition(DeviceInfo item) {
            // indexOf compares with equals, so an absent item gives -1 and a duplicated item gives
            // its first index.
            return mDeviceList.indexOf(item);
        }

        /**
         * 创建ViewHolder
         *
         * @param parent   哪个父容器
         * @param viewType 适配器项目类型，我们不支持多布局，所忽略之
         * @return {@link DeviceViewHolder}
         */
        @Override
        public CAMRecyclerViewAdapter.CAMViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored because every row uses device_layout.
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_layout, parent, false);
            return new DeviceViewHolder(rootView, this);
        }

        /**
         * 绑定值，填充值到viewHolder控件
         *
         * @param holder   被填充的viewHolder
         * @param position 返回值填充到的索引
         */
        @Override
        public void onBindViewHolder(CAMRecyclerViewAdapter.CAMViewHolder holder, int position) {
            DeviceInfo deviceInfo = get(position);
            bindHolder(mContext, (DeviceViewHolder) holder, deviceInfo);
        }

        private static void bindHolder(Context context, DeviceViewHolder holder, DeviceInfo info) {
            // Shows the device name and passes the DeviceInfo to the holder's setPositionTag.
            holder.text.setText(info.getDeviceName());
            holder.setPositionTag(info);
        }

        /**
         * 取第position处的项目
         *
         * @param position 位置
         * @return 该处项目
         */
        @Override
        public DeviceInfo get(int position) {
            // Out-of-range positions, including the -1 that getPosition gives for an absent item,
            // yield null instead of throwing.
            if (position < 0 || position >= mDeviceList.size()) {
                return null;
            }
            return mDeviceList.get(position);
        }

        @Override
        public DeviceInfo remove(int position) {
            return null;
        }

        /**
         * @return 项目个数
         */
        @Override
        public int getItemCount() {
            return mDeviceList.size();
        }

        /**
         * 新增项目
         *
         * @param item     需要添加的设备
         * @param position 添加到某个位置，0～getItemCount()
         */
        @Override
        public void add(DeviceInfo item, int position) {
            Log.e("demj", "thread is "+Thread.currentThread().getName());
            // position must lie in 0..size, or ArrayList throws IndexOutOfBoundsException. The
            // list changes before notifyItemInserted, so the RecyclerView sees the new count; with
            // 2 items, add(x, 2) appends and notifies position 2.
            mDeviceList.add(position, item);
            notifyItemInserted(position);
        }

        /**
         * 逐个添加到尾部
         *
         * @param item 需要添加的设备集合
         */
        @Override
        public void addAll(Collection<DeviceInfo> item) {
            // Items are inserted and notified one at a time in the collection's iteration order,
            // so a batch of n items sends n insert notifications.
            for (DeviceInfo i : item) {
                add(i);
            }
        }

        @Override
        public void add(DeviceInfo item) {
            // Appends by inserting at index size(), for example position 3 when three items are
            // present.
            add(item, mDeviceList.size());
        }
    }

    /**
     * Row holder for device_layout that exposes the root view and the name label used in
     * bindHolder.
     */
    protected static class DeviceViewHolder extends CAMRecyclerViewAdapter.CAMViewHolder<DeviceInfo> {
        public View mRootView;
        public TextView text;

        public DeviceViewHolder(View rootView, CAMRecyclerViewAdapter adapter) {
            super(rootView, adapter);
            mRootView = rootView;
            // 填充UI控件
            text = (TextView) rootView.findViewById(R.id.device);
        }
    }
}
