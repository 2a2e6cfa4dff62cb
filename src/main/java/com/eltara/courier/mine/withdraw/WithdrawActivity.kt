/*
 * Runs the withdraw screen. A caller builds the Intent with newIntent, and onCreate reads the
 * source and the optional account back out and passes both to WithdrawViewModel.initData. onResume
 * does not call super directly. It builds an AndroidAopJoinPoint once, caches it in a volatile
 * field, and executes it on each resume. The join point then reaches the Invoke class, which calls
 * the method holding super.onResume.
 */
package com.eltara.courier.mine.withdraw

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.widget.Toolbar
import com.eltara.courier.databinding.ActivityWithdrawBinding
import com.eltara.courier.mine.withdraw.viewmodel.AccountInfoData
import com.eltara.courier.mine.withdraw.viewmodel.WithdrawViewModel

class WithdrawActivity : BaseViewBindingActivity<ActivityWithdrawBinding>() {
    
    companion object {
        /**
         * newIntent writes under this key and onCreate reads under it, so changing the key keeps
         * both sides in step.
         */
        const val WITHDRAW_SOURCE = "提现来源"
        
        /**
         * 创建启动 Intent，可附带账户信息
         */
        fun newIntent(
            context: Context, 
            withdrawSource: Int = 0,
            accountInfoData: AccountInfoData? = null
        ): Intent {
            return Intent(context, WithdrawActivity::class.java).apply {
                putExtra(WITHDRAW_SOURCE, withdrawSource)
                // AccountInfoData is Serializable, so this is putExtra's Serializable overload; a
                // null account is stored as null.
                putExtra("extra_data", accountInfoData)
            }
        }
    }
    
    private lateinit var viewModel: WithdrawViewModel

    // AOP 切点，首次 onResume 时创建
    @Volatile
    private var `onResume$$cdead9d03468683c6ee75e0772d91735$$AndroidAOPField`: AndroidAopJoinPoint? = null
    
    override fun createViewBinding(): ActivityWithdrawBinding = ActivityWithdrawBinding.inflate(layoutInflater)
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the provider is scoped to this activity, the same WithdrawViewModel instance
        // comes back after a configuration change.
        viewModel = ViewModelProvider(this)[WithdrawViewModel::class.java]
        
        // 获取启动参数并初始化数据
        val accountInfoData = intent.getSerializableExtra("extra_data") as? AccountInfoData
        // A missing extra falls back to 0, which matches the default in newIntent, so both paths
        // give the same source.
        val withdrawSource = intent.getIntExtra(WITHDRAW_SOURCE, 0)
        
        // 如果有传递的账户信息，则一并传入
        if (accountInfoData != null) {
            viewModel.initData(withdrawSource, accountInfoData)
        } else {
            viewModel.initData(withdrawSource, null)
        }
    }
    
    val titleBar: Toolbar
        get() = viewBind.titleBar

    @AopKeep
    override fun onResume() {
        // The volatile field is checked again inside the lock, so only one join point is ever
        // built even if two calls race; later resumes skip the lock entirely.
        if (`onResume$$cdead9d03468683c6ee75e0772d91735$$AndroidAOPField` == null) {
            synchronized(this) {
                if (`onResume$$cdead9d03468683c6ee75e0772d91735$$AndroidAOPField` == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_mine_withdraw_WithdrawActivity\$Invoke8e51b14baa8c9e25af32feacf8e540ab",
                        WithdrawActivity::class.java, "onResume",
                        "onResume\$\$cdead9d03468683c6ee75e0772d91735\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchActLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>>())
                    point.setParamNames(arrayOf<String>())
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`WithdrawActivity$Invoke8e51b14baa8c9e25af32feacf8e540ab`(), false)
                    `onResume$$cdead9d03468683c6ee75e0772d91735$$AndroidAOPField` = point
                }
            }
        }
        // super.onResume runs only through this call, via the Invoke object set above. The !!
        // holds because the field is set by this point.
        `onResume$$cdead9d03468683c6ee75e0772d91735$$AndroidAOPField`!!.joinPointExecute(null, null)
    }

    /**
     * The join point calls this body, and it is the only place super.onResume runs, which Android
     * requires on every resume.
     */
    @AopKeep
    fun `onResume$$cdead9d03468683c6ee75e0772d91735$$AndroidAOP`() {
        super.onResume()
    }
}
