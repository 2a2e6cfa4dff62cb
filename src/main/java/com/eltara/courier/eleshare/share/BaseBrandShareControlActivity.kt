/*
 * Base screen for brand share control that shows a vertical list backed by a multi-type adapter.
 * Subclasses supply the data, the observers and two flags that decide which switches are shown.
 * onCreate creates the empty list, then calls initData, initView, initListener and
 * registerObserver in that order.
 */
package com.eltara.courier.eleshare.share

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.databinding.ActivityBrandShareControlBinding
import com.eltara.courier.eleshare.adapter.BrandShareControlAdapter
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

/**
 * 品牌共享管控页面的基类
 */
abstract class BaseBrandShareControlActivity : BaseViewBindingActivity<ActivityBrandShareControlBinding>() {
    protected lateinit var mList: ArrayList<MultiItemEntity>
    private lateinit var tbBack: QMUIAlphaImageButton

    /**
     * Created on first access, which happens when initView assigns it to the list. It captures
     * mList and both flags at that moment, so it must not be read before onCreate sets mList.
     */
    protected val adapter: BrandShareControlAdapter by lazy {
        BrandShareControlAdapter(mList, showParentControl(), showBillStatement())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mList = ArrayList()

        initData()
        initView()
        // Must run after initView, because tbBack is only assigned there.
        initListener()
        registerObserver()
    }

    open fun initView() {
        viewBind.topBar.setTitle("共享管理")
        tbBack = viewBind.topBar.addLeftBackImageButton()
        viewBind.rvBrandShareList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        viewBind.rvBrandShareList.adapter = adapter
    }

    abstract fun initData()

    open fun initListener() {
        tbBack.setOnClickListener {
            onBackPressed()
        }
    }

    abstract fun registerObserver()

    /**
     * 是否展示总分成开关
     */
    abstract fun showParentControl(): Boolean

    /**
     * 是否展示对账单开关
     */
    abstract fun showBillStatement(): Boolean

    override fun createViewBinding(): ActivityBrandShareControlBinding {
        return ActivityBrandShareControlBinding.inflate(layoutInflater)
    }
}
