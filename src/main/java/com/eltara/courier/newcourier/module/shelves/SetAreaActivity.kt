/*
 * Lists and edits the shelf areas for the frame named in the intent's "frame" extra. onCreate
 * wires the list, its delete and comment callbacks and the buttons, then loads the areas. Adding,
 * deleting and comment saving each launch a coroutine on uiScope that calls DeliveryService first
 * and changes the adapter only once that call returns, each with its own exception handler.
 */
package com.eltara.courier.newcourier.module.shelves

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.toast
import com.eltara.courier.newcourier.module.dispatch.adapter.SetAreaAdapter
import com.eltara.courier.newcourier.module.dispatch.entity.Shelf
import com.eltara.courier.newcourier.module.dispatch.repository.DeliveryService
import com.eltara.courier.newcourier.widget.SwipeItemLayout

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView

class SetAreaActivity : BaseAppCompatActivity(), View.OnClickListener {
    /**
     * Each access calls findViewById again, so these views can only be used after setContentView
     * in onCreate.
     */
    private val btn_add_area: Button get() = findViewById(R.id.btn_add_area)
    private val im_back: View get() = findViewById(R.id.im_back)
    private val rv_areas: RecyclerView get() = findViewById(R.id.rv_areas)


    /**
     * May be null; it is passed unchanged to both fetchAreas and addArea.
     */
    private var frame: String? = null

    private val adapter: SetAreaAdapter by lazy {
        SetAreaAdapter(this)
    }

    /**
     * SupervisorJob stops one failed request from cancelling the others; the main dispatcher lets
     * the coroutines update the adapter and views directly.
     */
    private val uiScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setarea)
        frame = intent.getStringExtra("frame")

        rv_areas.layoutManager = LinearLayoutManager(this@SetAreaActivity)
        rv_areas.adapter = adapter
        adapter.onDeleteClickListener = { area ->
            deleteArea(area)
        }
        adapter.onUpdateCommentClickListener = { areaId, comment ->
            saveComment(areaId, comment)
        }

        rv_areas.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this@SetAreaActivity))

        im_back.setOnClickListener(this)
        btn_add_area.setOnClickListener(this)

        loadAreas(frame)
    }

    override fun onDestroy() {
        // Cancels pending requests so none updates the adapter or views after the activity is
        // destroyed.
        uiScope.cancel()
        super.onDestroy()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.im_back -> {
                onBackPressed()
            }
            R.id.btn_add_area -> {
                // The add request is sent only while the adapter holds fewer than 100 items;
                // otherwise only the toast appears.
                if (adapter.count < 100) { // 最多只能添加99个区域
                    addArea(frame)
                } else {
                    toast("最多只能添加99个区域")
                }
            }
        }
    }

    private fun loadAreas(frame: String?) {
        // A failed fetch is only logged, so the adapter keeps whatever it held before.
        uiScope.launch(LoadAreasExceptionHandler(CoroutineExceptionHandler)) {
            val areas = DeliveryService.fetchAreas(frame)
            // The fetched list fully replaces the current one, followed by a single full refresh.
            adapter.clear()
            adapter.addAll(areas)
            adapter.notifyDataSetChanged()
        }
    }

    private fun addArea(frame: String?) {
        uiScope.launch(AddAreaExceptionHandler(CoroutineExceptionHandler, this)) {
            showProgress("正在添加...")
            val newArea = DeliveryService.addArea(frame)
            // A null result adds nothing and shows no toast, but the progress is still hidden
            // below.
            if (newArea != null) {
                // Inserting at index count appends: with 5 items the new one lands at 5, and after
                // the insert count - 1 is also 5, so the list scrolls to it.
                adapter.insert(newArea, adapter.count)
                rv_areas.scrollToPosition(adapter.count - 1)
                toast("添加成功")
            }
            hideProgress()
        }
    }

    private fun deleteArea(area: Shelf) {
        uiScope.launch(DeleteAreaExceptionHandler(CoroutineExceptionHandler, this)) {
            showProgress("正在删除...")
            // The server call comes first; if it throws, the handler hides the progress and the
            // item stays in the list.
            DeliveryService.deleteArea(area.id)
            adapter.deleteArea(area.id)
            hideProgress()
            toast("删除成功")
        }
    }

    private fun saveComment(areaId: String, comment: String) {
        uiScope.launch(SaveCommentExceptionHandler(CoroutineExceptionHandler, this)) {
            showProgress("正在修改备注...")
            // If this call throws, the rest is skipped and the adapter keeps the old comment while
            // the handler hides the progress.
            DeliveryService.updateComment(areaId, comment)
            adapter.updateComment(areaId, comment)
            hideProgress()
            toast("修改成功")
        }
    }
}
