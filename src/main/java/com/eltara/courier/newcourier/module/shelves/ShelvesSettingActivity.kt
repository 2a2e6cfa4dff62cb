/*
 * Shows a list of shelves and lets the user add one. Each onResume fetches all shelves through
 * DispatchRepository on an IO thread and replaces the adapter contents on the main thread, with a
 * progress dialog shown meanwhile. The add button sends an EditShelfApi request through
 * HttpManager; a returned Shelf is appended and the list scrolls to it. The adding flag is set
 * before that request and cleared in both of its callbacks, which keeps a second add from starting
 * while one is pending.
 */
package com.eltara.courier.newcourier.module.shelves

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.Window
import android.widget.Toast
import com.eltara.courier.R
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.newcourier.adapter.SetShelvesAdapter
import com.eltara.courier.newcourier.data.remote.entity.api.EditShelfApi
import com.eltara.courier.newcourier.module.dispatch.entity.Shelf
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import com.eltara.courier.newcourier.utils.ToastUtils
import com.eltara.courier.newcourier.widget.SwipeItemLayout
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView

/**
 * 货架设置
 */

class ShelvesSettingActivity : RxAppCompatActivity() {
    /**
     * Each getter calls findViewById on every access instead of caching the view.
     */
    private val btn_add_shelf: Button get() = findViewById(R.id.btn_add_shelf)
    private val im_back: View get() = findViewById(R.id.im_back)
    private val rv_shelves: RecyclerView get() = findViewById(R.id.rv_shelves)


    private val adapter: SetShelvesAdapter by lazy { SetShelvesAdapter(this) }

    /**
     * Blocks duplicate add requests while one is pending. Cleared when the request answers or
     * fails.
     */
    private var adding = false
    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requesting the no-title feature has to happen before setContentView, or Android throws.
        window.requestFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.activity_setshelves)

        initRecycleView()

        im_back.setOnClickListener { onBackPressed() }

        btn_add_shelf.setOnClickListener {
            if (!adding) {
                // Adds only while the adapter holds fewer than 100 entries; otherwise shows the
                // limit toast.
                if (adapter.count < 100) {
                    // Sends the request with no frame value and the act tag ADDNEW.
                    addShelf(null, "ADDNEW")
                } else {
                    ToastUtils.showShort("最多只能添加99个货架")
                }
            }
        }

    }

    private fun initRecycleView() {
        rv_shelves.layoutManager = LinearLayoutManager(this)
        rv_shelves.adapter = adapter
        // Routes touch events through SwipeItemLayout's listener so rows can be swiped.
        rv_shelves.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched anew each time the screen becomes visible again.
        getAllShelfNumber()
    }

    /**
     * 增加货架
     */
    private fun addShelf(frame: String?, act: String) {
        // Set before the request goes out, so taps arriving during the call are ignored by the
        // click handler.
        adding = true
        val httpOnNextListener = object : HttpOnNextListener<Shelf?>() {
            override fun onNext(result: Shelf?) {
                if (result != null) {
                    ToastUtils.showShort("添加成功")
                    // Appends at the end, because the index passed equals the count before
                    // insertion.
                    adapter.insert(result, adapter.count)
                    adapter.notifyItemRangeChanged(0, adapter.count + 1)
                    rv_shelves.scrollToPosition(adapter.count - 1)//滑到最底部
                }
                // Cleared even when the result is null, so an empty reply does not lock the
                // button.
                adding = false
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtils.showShort(e.message)
                // Without this reset a failed request would block all later adds.
                adding = false
            }
        }
        val api = EditShelfApi(httpOnNextListener, this@ShelvesSettingActivity)
        val sendShelfOptRequest = EditShelfApi.SendShelfOptRequest()
        sendShelfOptRequest.frame = frame
        sendShelfOptRequest.act = act
        api.reqparams = sendShelfOptRequest
        HttpManager.getInstance().doHttpDeal(api)
    }

    private fun getAllShelfNumber() {
        // Work runs on the IO scheduler and callbacks on the main thread, because the adapter may
        // only be touched from the UI thread.
        DispatchRepository.fetchAllFrames()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiDataResultSubscriber<List<Shelf>>() {
                    override fun onStart() {
                        super.onStart()
                        progressHelper.show("加载中...")
                    }

                    override fun onSuccess(result: List<Shelf>?) {
                        progressHelper.hide()

                        // Clearing first means a null or empty result shows an empty list rather
                        // than the previous entries.
                        adapter.clear()
                        if (result != null && !result.isEmpty()) {
                            adapter.addAll(result)
                        }
                        adapter.notifyDataSetChanged()
                    }

                    override fun onError(errMsg: String) {
                        progressHelper.hide()
                        if (!TextUtils.isEmpty(errMsg)) {
                            // Blank messages are skipped so no empty toast appears.
                            Toast.makeText(BaseApplication.get(), errMsg, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
    }
}
