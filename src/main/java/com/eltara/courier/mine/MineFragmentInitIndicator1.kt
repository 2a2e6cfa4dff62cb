/*
 * Drives a two-tab MagicIndicator navigator for the fragment's view pager, whose titles are
 * transparent, so only the indicator from getIndicator shows. Tapping a title sets the pager to
 * that title's index. The tap goes through an AndroidAOP join point that is built on the first tap
 * and stored in a companion lock shared by every instance. It ends in the static companion method.
 */
package com.eltara.courier.mine

import android.content.Context
import android.graphics.Color
import android.view.View
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock
import com.eltara.courier.mine.view.platform_dispatch_orders.widget.CircleIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class `MineFragment$initIndicator$1`(private val fragment: MineFragment) : CommonNavigatorAdapter() {
    /**
     * Fixed at 2, so titles exist only for indices 0 and 1; tapping index 1 sets the pager to page
     * 1.
     */
    override fun getCount(): Int = 2

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = ColorTransitionPagerTitleView(context)
        // Both states are transparent, so the color transition is invisible and the title text
        // never shows.
        titleView.normalColor = Color.TRANSPARENT
        titleView.selectedColor = Color.TRANSPARENT
        titleView.text = "1"
        titleView.setOnClickListener { view ->
            // Clicks go through an AOP join point that is built once and then reused
            val lock = titleClickJoinPointLock
            // Double-checked locking: the unlocked read skips synchronization once a join point
            // exists, and the inner check keeps two concurrent first taps from both building one.
            if (lock.joinPoint == null) {
                synchronized(lock) {
                    if (lock.joinPoint == null) {
                        val point = AndroidAopJoinPoint(
                            "com_eltara_courier_mine_MineFragment\$initIndicator\$1\$Invoked36867e905bd15927ab07ebcbddc6bb1",
                            `MineFragment$initIndicator$1`::class.java, "getTitleView\$lambda\$0",
                            "getTitleView\$lambda\$0\$\$1543352963414326ba96cb84e5eb0989\$\$AndroidAOP", true, null
                        )
                        point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                        point.setArgClasses(arrayOf<Class<*>>(MineFragment::class.java, Int::class.java, View::class.java))
                        point.setParamNames(arrayOf("this\$0", "\$index", "it"))
                        point.setReturnClass(Void.TYPE)
                        point.setInvokeMethod(`MineFragment$initIndicator$1$Invoked36867e905bd15927ab07ebcbddc6bb1`(), false)
                        lock.setJoinPoint(point)
                    }
                }
            }
            // Each title view captures its own index, which is boxed into the array here and
            // unboxed by the invoker; the array order must match setArgClasses.
            lock.joinPoint.joinPointExecute(arrayOf<Any?>(fragment, index, view), null)
        }
        return titleView
    }


    companion object {
        private val titleClickJoinPointLock = JoinPointLock()

        /**
         * Final target of the join point; setting the pager's current item is the whole effect of
         * a title tap.
         */
        @AopKeep
        @JvmStatic
        fun `getTitleView$lambda$0$$1543352963414326ba96cb84e5eb0989$$AndroidAOP`(fragment: MineFragment, index: Int, view: View?) {
            fragment.viewBind.viewPager.currentItem = index
        }
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return CircleIndicator(context)
    }

}
