/*
 * Base for contextual action mode callbacks over a CAMRecyclerViewAdapter. It holds the adapter,
 * restores the adapter's selected items from a saved list, and lets the adapter clear its state
 * when the action mode ends.
 */
package cn.com.quadarix.startprint.ui;

import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.view.ActionMode;

import java.util.List;

/**
 * 具有上下文操作模式的回调，也就是长按一下弹出ActionMode，弹出新的toolbar，这时就是上下文操作模式
 */
public abstract class CAMCallBack implements ActionMode.Callback,
        CAMRecyclerViewAdapter.OnRecyclerViewItemCheckedStateChangedListener {
    protected CAMRecyclerViewAdapter mCAMRecyclerViewAdapter;

    public void setCAMRecyclerViewAdapter(CAMRecyclerViewAdapter adapter) {
        mCAMRecyclerViewAdapter = adapter;
    }

    /**
     * 保存CAM状态
     *
     * @param outState 保存状态的对象
     */
    public abstract void saveCAMState(Bundle outState);

    /**
     * 恢复CAM状态
     *
     * @param inState 参数对象
     */
    public void rebuildCAMState(Menu menu, List<Integer> inState) {
        // Requires setCAMRecyclerViewAdapter to have been called first; with no adapter this
        // throws NullPointerException.
        mCAMRecyclerViewAdapter.setSelectedItems(inState);
    }

    /**
     * 当ActionMode 销毁的时候被回调
     *
     * @param mode 被销毁的ActionMode
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // The guard lets the mode end without error even if no adapter was ever attached.
        if (mCAMRecyclerViewAdapter != null) {
            mCAMRecyclerViewAdapter.destroyActionMode();
        }
    }
}
