/*
 * Binds StationBrandInfo rows for choosing station brands: each row shows a circular logo looked
 * up by brand code through DBHelper, a bold name and a selection mark. currentSelectedBrand holds
 * the chosen codes. updateCurrentSelectedBrand seeds that list, and selectedBrand hands it out.
 * Row clicks pass through one shared AndroidAopJoinPoint cut by MatchOnClick. Its invoke class
 * calls the static companion handler, which toggles the code, resets the mark and calls the
 * listener.
 */
package com.eltara.courier.pdo.apply

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock
import com.eltara.courier.R
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.pdo.apply.model.vo.StationBrandInfo

/**
 * 驿站品牌选择
 */
class StationBrandAdapter :
    BaseQuickAdapter<StationBrandInfo, BaseViewHolder>(
        R.layout.item_edit_station_brand
    ) {

    companion object {

        /**
         * One lock per class, shared by every row and every adapter instance; it holds the click
         * join point once it is built.
         */
        private val `convert$lambda$0$$b147cd81b95edd072a7ed7b3e91e1be2$$AndroidAOPField` = JoinPointLock()

        /**
         * Toggle example: with ["a"] selected, a click on "a" gives [] and the mark off, and a
         * click on "b" gives ["a","b"]; other selections are never cleared.
         */
        @JvmStatic
        @AopKeep
        fun `convert$lambda$0$$b147cd81b95edd072a7ed7b3e91e1be2$$AndroidAOP`(
            `this$0`: StationBrandAdapter,
            `$item`: StationBrandInfo,
            `$ivSign`: ImageView,
            it: View,
        ) {
            if (`this$0`.currentSelectedBrand.contains(`$item`.code)) {
                `this$0`.currentSelectedBrand.remove(`$item`.code)
            } else {
                // 当支持多选时，可以出现
                `this$0`.currentSelectedBrand.add(`$item`.code ?: "")
            }
            // The mark is read back from the list instead of flipped, so it always matches the
            // list.
            `$ivSign`.isSelected = `this$0`.currentSelectedBrand.contains(`$item`.code)
            // Called on both select and deselect with the clicked item.
            `this$0`.mOnItemClickedListener?.invoke(`$item`)
        }

    }

    /**
     * Brand codes in click order; more than one may be selected at once.
     */
    private val currentSelectedBrand = arrayListOf<String>()

    /**
     * 当前选中的驿站品牌，可以存在多个
     */
    val selectedBrand: ArrayList<String>
        get() {
            // Returns the backing list itself, not a copy, so changes made by the caller change
            // the adapter's selection.
            return currentSelectedBrand
        }

    /**
     * 更新选中的brand信息
     */
    fun updateCurrentSelectedBrand(oldBrandCode: List<String>?) {
        // null keeps the current selection and an empty list clears it; no notify call is made, so
        // marks change on the next bind.
        if (oldBrandCode != null) {
            currentSelectedBrand.clear()
            currentSelectedBrand.addAll(oldBrandCode)
        }
    }

    override fun convert(helper: BaseViewHolder, item: StationBrandInfo) {
        val ivLogo = helper.getView<ImageView>(R.id.iv_logo)
        val logo = DBHelper.getLogoUrlByComcode(ivLogo.context, item.code)
        ivLogo.loadCircle(
            logo,
            R.drawable.kuaidi100logo, R.drawable.kuaidi100logo
        )

        val tvName = helper.getView<TextView>(R.id.tv_name)
        tvName.text = item.name
        tvName.paint.isFakeBoldText = true

        val ivSign = helper.getView<ImageView>(R.id.iv_choose_sign)
        // Set on every bind from the list, so recycled views drop stale marks.
        ivSign.isSelected = currentSelectedBrand.contains(item.code)
        val llContent = helper.getView<LinearLayout>(R.id.ll_content)
        // A new listener on each bind captures this row's item and ivSign, which become the join
        // point's arguments.
        llContent.setOnClickListener {
            // 点击事件经 AOP 切面分发
            val lock = `convert$lambda$0$$b147cd81b95edd072a7ed7b3e91e1be2$$AndroidAOPField`
            if (lock.getJoinPoint() == null) {
                synchronized(lock) {
                    if (lock.getJoinPoint() == null) {
                        val point = AndroidAopJoinPoint(
                            "com_eltara_courier_pdo_apply_StationBrandAdapter\$Invokeb009a2641242e721639cef697a331a8a",
                            StationBrandAdapter::class.java, "convert\$lambda\$0",
                            "convert\$lambda\$0\$\$b147cd81b95edd072a7ed7b3e91e1be2\$\$AndroidAOP", true, null
                        )
                        point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                        point.setArgClasses(
                            arrayOf<Class<*>>(
                                StationBrandAdapter::class.java, StationBrandInfo::class.java,
                                ImageView::class.java, View::class.java
                            )
                        )
                        point.setParamNames(arrayOf("this\$0", "\$item", "\$ivSign", "it"))
                        point.setReturnClass(Void.TYPE)
                        point.setInvokeMethod(
                            `StationBrandAdapter$Invokeb009a2641242e721639cef697a331a8a`(),
                            false
                        )
                        lock.setJoinPoint(point)
                    }
                }
            }
            // The argument order must match setArgClasses, setParamNames and the casts in the
            // invoke class.
            lock.getJoinPoint().joinPointExecute(arrayOf<Any?>(this@StationBrandAdapter, item, ivSign, it), null)
        }
    }

    private var mOnItemClickedListener: ((StationBrandInfo) -> Unit)? = null

    fun setOnItemClickedListener(listener: (StationBrandInfo) -> Unit) {
        mOnItemClickedListener = listener
    }

}
