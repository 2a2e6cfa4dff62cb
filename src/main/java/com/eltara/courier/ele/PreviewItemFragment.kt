/*
 * Shows one EleTemplate's preview image inside a parent fragment and opens a full-screen picture
 * page when that image is tapped. newInstance packs the type and template into arguments, and
 * onCreate unpacks them into the template LiveData and fetches TemplatePreviewViewModel through
 * the parent. onViewCreated observes both sources, so an update from the shared model with the
 * same tempId replaces the local template and reloads the image. onResume, onHiddenChanged,
 * setUserVisibleHint and the click listener do not run their bodies directly: each builds an
 * AndroidAopJoinPoint once, then routes every call through it to the matching Invoke adapter.
 */
package com.eltara.courier.ele

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock
import com.eltara.courier.PicShowPage
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.load
import com.eltara.courier.ele.model.EleBillService
import com.eltara.courier.ele.model.EleTemplate
import com.eltara.courier.pojo.login.LoginData

class PreviewItemFragment : Fragment() {

    /**
     * Current template; each non-null value set after onViewCreated triggers loadTemplate through
     * the observer.
     */
    private val template = MutableLiveData<EleTemplate>()
    private var eleType = 1

    /**
     * Assigned in onCreate, which runs before onViewCreated subscribes to its currentTemplate.
     */
    private lateinit var shareViewModel: TemplatePreviewViewModel

    /**
     * loadTemplate only runs from an observer registered after this is assigned, so it is
     * initialized whenever it is read.
     */
    private lateinit var imageView:ImageView

    /**
     * Join point built lazily on the first onHiddenChanged call and reused afterwards; volatile so
     * the unlocked null check sees a point fully built on another thread.
     */
    @Volatile
    private var `onHiddenChanged$$5289ca5b993591e610c528ce08daa2de$$AndroidAOPField`: AndroidAopJoinPoint? = null

    /**
     * Per-instance join point for onResume, built on first call under the same double-checked
     * locking.
     */
    @Volatile
    private var `onResume$$c5ee40edd436dc2cc887c96aa22f337b$$AndroidAOPField`: AndroidAopJoinPoint? = null

    /**
     * Per-instance join point for setUserVisibleHint, built on first call.
     */
    @Volatile
    private var `setUserVisibleHint$$5289ca5b993591e610c528ce08daa2de$$AndroidAOPField`: AndroidAopJoinPoint? = null

    companion object {
        /**
         * Shared by all instances, because the click body is static and its join point holds no
         * target; the first click on any instance fills it.
         */
        private val `loadTemplate$lambda$0$$7948f7780ff4ff01ac5b543dcb0de0a7$$AndroidAOPField` = JoinPointLock()

        /**
         * The keys extra_type and extra_data must match the keys onCreate reads back.
         */
        fun newInstance(type: Int, template: EleTemplate): PreviewItemFragment {
            val bundle = Bundle()
            val fragment = PreviewItemFragment()
            bundle.putSerializable("extra_type", type)
            bundle.putSerializable("extra_data", template)
            fragment.arguments = bundle
            return fragment
        }

        // Original body of the image click listener, invoked through the join point
        @AopKeep
        @JvmStatic
        fun `loadTemplate$lambda$0$$7948f7780ff4ff01ac5b543dcb0de0a7$$AndroidAOP`(
            fragment: PreviewItemFragment,
            url: String,
            view: View
        ) {
            // The fragment arrives as an explicit parameter because this body is static.
            fragment.toShowPicPage(url)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // parentFragment!! throws unless this fragment is nested in a parent fragment, and the
        // view model is requested from that parent rather than from this fragment.
        shareViewModel = parentFragment!!.getViewModel(TemplatePreviewViewModel::class.java)
        // as? yields null when the entry is missing or of another type; loadTemplate then returns
        // early, so no image is shown.
        val template = arguments?.getSerializable("extra_data") as? EleTemplate
        // Falls back to 1 only when arguments is null; a Bundle without extra_type gives 0 from
        // getInt.
        eleType = arguments?.getInt("extra_type") ?: 1
        // Set before any view exists; LiveData hands this latest value to the observer added in
        // onViewCreated once it becomes active, which triggers the first load.
        this.template.value = template
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_template_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageView = view.findViewById(R.id.fragment_template_preview_pic)
        // Scoped to viewLifecycleOwner so both observers are removed when the view is destroyed
        // and never touch a stale imageView.
        template.observe(viewLifecycleOwner, NoNullObserver {
            loadTemplate()
        })
        shareViewModel.currentTemplate.observe(viewLifecycleOwner, Observer {
            // Accepts only the same template; for example, if this page shows tempId 5 and the
            // shared model switches to tempId 7, nothing changes. Two null tempIds also count as
            // equal.
            if (template.value?.tempId == it?.tempId) {
                template.value = it
            }
        })
    }

    private fun loadTemplate() {
        val value = template.value ?: return
        // A null imageUrl becomes an empty string, which is passed both to load and to the click
        // handler.
        val url: String = value.imageUrl ?: ""

        load(imageView, url)
        // Setting the listener again on each reload replaces the previous one, so a tap always
        // opens the URL captured by the latest load.
        imageView.setOnClickListener {
            val lock = `loadTemplate$lambda$0$$7948f7780ff4ff01ac5b543dcb0de0a7$$AndroidAOPField`
            // Double-checked locking on the shared lock object ensures the join point is built
            // only once, even when clicks arrive from several threads.
            if (lock.joinPoint == null) {
                synchronized(lock) {
                    if (lock.joinPoint == null) {
                        // The target is null here, which matches the adapter reading the fragment
                        // from args instead of from targetObject.
                        val point = AndroidAopJoinPoint(
                            "com_eltara_courier_ele_PreviewItemFragment\$Invokeefb4e92f7344feca1efdcf48ad7eb9ee",
                            PreviewItemFragment::class.java, "loadTemplate\$lambda\$0",
                            "loadTemplate\$lambda\$0\$\$7948f7780ff4ff01ac5b543dcb0de0a7\$\$AndroidAOP", true, null
                        )
                        point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                        // The classes and parameter names must list the three parameters in the
                        // same order as the array passed at execution.
                        point.setArgClasses(arrayOf<Class<*>>(PreviewItemFragment::class.java, String::class.java, View::class.java))
                        point.setParamNames(arrayOf("this\$0", "\$url", "it"))
                        point.setReturnClass(Void.TYPE)
                        point.setInvokeMethod(`PreviewItemFragment$Invokeefb4e92f7344feca1efdcf48ad7eb9ee`(), false)
                        lock.joinPoint = point
                    }
                }
            }
            // The array order (this, url, clicked view) must match the adapter's slots 0, 1 and 2.
            lock.joinPoint.joinPointExecute(arrayOf<Any?>(this, url, it), null)
        }
    }
    private fun toShowPicPage(url:String) {
        val intent = Intent(activity, PicShowPage::class.java)
        intent.putExtra("pic_source", url)
        startActivity(intent)
        // Called after startActivity so the alpha animations apply to this transition.
        activity?.overridePendingTransition(R.anim.activity_in_alpha,R.anim.activity_out_alpha)
    }
    private fun getBTUrl(template: EleTemplate): String {
        if (template.bigpath.isNullOrEmpty().not()) {
            return LoginData.addIdInfo(template.bigpath)
        }
        val flag=template.printLogo()
        val type = template.type
        val computerType = if (type.contains("KD100")) "KD100" else shareViewModel.comCode
        return LoginData.addIdInfo(EleBillService.getBlueToothTemplateUrl(type, computerType, flag))
    }
    private fun getCDUrl(template: EleTemplate): String {
        return if (template.bigpath.isNullOrEmpty().not()) {
            LoginData.addIdInfo(template.bigpath)
        } else LoginData.addIdInfo("http://cp.courier.example/cpuser/optTemplatePic.do?tempid=${template.tempId}&flag=${template.printLogo()}&type=SYS")
    }

    /**
     * The real super call happens only when the join point invokes the wrapped method below; the
     * synchronized(this) block builds the point at most once per instance.
     */
    @AopKeep
    override fun onHiddenChanged(hidden: Boolean) {
        if (`onHiddenChanged$$5289ca5b993591e610c528ce08daa2de$$AndroidAOPField` == null) {
            synchronized(this) {
                if (`onHiddenChanged$$5289ca5b993591e610c528ce08daa2de$$AndroidAOPField` == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_ele_PreviewItemFragment\$Invoke6c75f20126c2760728dedee37832e113",
                        PreviewItemFragment::class.java, "onHiddenChanged",
                        "onHiddenChanged\$\$5289ca5b993591e610c528ce08daa2de\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchFragmentLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>>(java.lang.Boolean.TYPE))
                    point.setParamNames(arrayOf("hidden"))
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`PreviewItemFragment$Invoke6c75f20126c2760728dedee37832e113`(), false)
                    `onHiddenChanged$$5289ca5b993591e610c528ce08daa2de$$AndroidAOPField` = point
                }
            }
        }
        // hidden is boxed with Conversions.booleanObject for the Object array, and the adapter
        // unboxes it again.
        `onHiddenChanged$$5289ca5b993591e610c528ce08daa2de$$AndroidAOPField`!!.joinPointExecute(
            arrayOf<Any?>(Conversions.booleanObject(hidden)), null
        )
    }

    /**
     * Wraps the super call in a public method that the adapter class can call on this instance.
     */
    @AopKeep
    fun `onHiddenChanged$$5289ca5b993591e610c528ce08daa2de$$AndroidAOP`(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    @AopKeep
    override fun onResume() {
        if (`onResume$$c5ee40edd436dc2cc887c96aa22f337b$$AndroidAOPField` == null) {
            synchronized(this) {
                if (`onResume$$c5ee40edd436dc2cc887c96aa22f337b$$AndroidAOPField` == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_ele_PreviewItemFragment\$Invoke27990adad0bf1b07f0fb139f78dfa2c4",
                        PreviewItemFragment::class.java, "onResume",
                        "onResume\$\$c5ee40edd436dc2cc887c96aa22f337b\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchFragmentLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>>())
                    point.setParamNames(arrayOf<String>())
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`PreviewItemFragment$Invoke27990adad0bf1b07f0fb139f78dfa2c4`(), false)
                    `onResume$$c5ee40edd436dc2cc887c96aa22f337b$$AndroidAOPField` = point
                }
            }
        }
        // The args array is null because onResume takes no parameters, matching the empty class
        // and name arrays above.
        `onResume$$c5ee40edd436dc2cc887c96aa22f337b$$AndroidAOPField`!!.joinPointExecute(null, null)
    }

    @AopKeep
    fun `onResume$$c5ee40edd436dc2cc887c96aa22f337b$$AndroidAOP`() {
        super.onResume()
    }

    @AopKeep
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (`setUserVisibleHint$$5289ca5b993591e610c528ce08daa2de$$AndroidAOPField` == null) {
            synchronized(this) {
                if (`setUserVisibleHint$$5289ca5b993591e610c528ce08daa2de$$AndroidAOPField` == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_ele_PreviewItemFragment\$Invoke9d6b3510ddaf4060eff590258ccc55cf",
                        PreviewItemFragment::class.java, "setUserVisibleHint",
                        "setUserVisibleHint\$\$5289ca5b993591e610c528ce08daa2de\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchFragmentLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>>(java.lang.Boolean.TYPE))
                    point.setParamNames(arrayOf("isVisibleToUser"))
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`PreviewItemFragment$Invoke9d6b3510ddaf4060eff590258ccc55cf`(), false)
                    `setUserVisibleHint$$5289ca5b993591e610c528ce08daa2de$$AndroidAOPField` = point
                }
            }
        }
        // isVisibleToUser is boxed for the args array and unboxed again by its adapter.
        `setUserVisibleHint$$5289ca5b993591e610c528ce08daa2de$$AndroidAOPField`!!.joinPointExecute(
            arrayOf<Any?>(Conversions.booleanObject(isVisibleToUser)), null
        )
    }

    @AopKeep
    fun `setUserVisibleHint$$5289ca5b993591e610c528ce08daa2de$$AndroidAOP`(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }


}
