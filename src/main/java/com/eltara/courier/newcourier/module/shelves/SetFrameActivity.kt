/*
 * Shows the courier's shelf list and lets the user add, delete and rename shelves, with each
 * change sent to DeliveryService and then applied to SetShelvesAdapter. Every action runs as a
 * coroutine on uiScope, showing a progress dialog that is hidden either at the end of the block or
 * by that launch's exception handler. The adapter reports delete and rename taps back through its
 * callbacks, and the list is reloaded from the server on every onResume.
 */
package com.eltara.courier.newcourier.module.shelves

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jude.easyrecyclerview.EasyRecyclerView
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toast
import com.eltara.courier.newcourier.module.dispatch.adapter.SetShelvesAdapter
import com.eltara.courier.newcourier.module.dispatch.repository.DeliveryService
import com.eltara.courier.newcourier.widget.SwipeItemLayout
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView

class SetFrameActivity : BaseAppCompatActivity() {
    /**
     * These getters call findViewById on every access, so they can only be used after
     * setContentView in onCreate.
     */
    private val btn_add_shelf: Button get() = findViewById(R.id.btn_add_shelf)
    private val im_back: View get() = findViewById(R.id.im_back)
    private val rv_shelves: RecyclerView get() = findViewById(R.id.rv_shelves)

    private val adapter: SetShelvesAdapter by lazy { SetShelvesAdapter(this@SetFrameActivity) }
    /**
     * The SupervisorJob keeps one failed request from cancelling the other launches, and the Main
     * dispatcher lets results update the adapter directly.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setshelves)
        im_back.setOnClickListener {
            onBackPressed()
        }
        rv_shelves.layoutManager = LinearLayoutManager(this)
        rv_shelves.adapter = adapter
        rv_shelves.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
        adapter.onDeleteClickListener = {
            deleteShelf(it)
        }
        adapter.onUpdateCommentClickListener = { shelfId, comment ->
            updateShelfComment(shelfId, comment)
        }
        btn_add_shelf.setOnClickListener {
            // Adding is allowed only while the adapter holds fewer than 100 items.
            if (adapter.count < 100) {
                addShelf()
            } else {
                toast("最多只能添加99个货架")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the list is fetched again each time.
        loadFrames()
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    private fun addShelf() {
        // Each action's handler hides the progress dialog before defaultHandle, because a thrown
        // call skips the hideProgress inside the block.
        val handler = CoroutineExceptionHandler { _, e ->
            hideProgress()
            defaultHandle(e)
        }
        uiScope.launch(handler) {
            showProgress("正在添加...")
            val shelf = DeliveryService.addFrame()
            if (shelf != null) {
                // Inserting at adapter.count appends, so the scroll below lands on the new shelf.
                adapter.insert(shelf, adapter.count)
                adapter.notifyItemRangeChanged(0,adapter.count+1)
                rv_shelves.scrollToPosition(adapter.count - 1)
            }
            hideProgress()
            toast("添加成功")
        }
    }

    private fun loadFrames() {
        val handler = CoroutineExceptionHandler { _, e ->
            hideProgress()
            defaultHandle(e)
        }
        uiScope.launch(handler) {
            showProgress("加载中...")
            // The list is cleared before the fetch, so it stays empty if the fetch throws.
            adapter.clear()
            val frames = DeliveryService.fetchFrames()
            if (!frames.isEmpty())
                adapter.addAll(frames)
            adapter.notifyDataSetChanged()
            hideProgress()
        }
    }

    private fun deleteShelf(frame: String) {
        val handler = CoroutineExceptionHandler { _, e ->
            hideProgress()
            defaultHandle(e)
        }
        uiScope.launch(handler) {
            showProgress("正在删除...")
            // The server call comes first, so the row is removed only if it returns without
            // throwing.
            DeliveryService.deleteFrame(frame)
            adapter.removeShelf(frame)
            hideProgress()
            toast("删除成功")
        }
    }

    private fun updateShelfComment(id: String, comment: String) {
        val handler = CoroutineExceptionHandler { _, e ->
            hideProgress()
            defaultHandle(e)
        }
        uiScope.launch(handler) {
            showProgress("正在修改货架名称...")
            DeliveryService.updateComment(id, comment)
            // As with deletion, the local comment changes only after the server update succeeds.
            adapter.updateComment(id, comment)
            hideProgress()
            toast("修改成功")
        }
    }
}
