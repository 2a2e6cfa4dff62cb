/*
 * Runs a batch image recognition flow inside one fragment container, starting with
 * ImageRecFragment. Navigation is driven by one-shot events from ImageRecViewModel, wrapped in
 * EventObserver. A success event stacks the result fragment on top. A recognize-again event swaps
 * in a fresh recognition fragment. A completed event returns the recognized list as RESULT_OK
 * under "extra_result_data" and closes the screen.
 */
package com.eltara.courier.receive.order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.databinding.ImageRecActivityBinding

class ImageRecActivity : BaseViewBindingActivity<ImageRecActivityBinding>() {
    companion object {

        /**
         * The intent carries no extras, and this activity reads none from it.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, ImageRecActivity::class.java)
        }

    }

    private lateinit var viewModel: ImageRecViewModel
    override fun createViewBinding(): ImageRecActivityBinding {
        return ImageRecActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(ImageRecViewModel::class.java)
        attachLoading(viewModel.globalLoading)
        viewBind.topBar.addLeftBackImageButton()
            .setOnClickListener {
                onBackPressed()
            }
        viewBind.topBar.setTitle("批量图像识别")

        val fragment = ImageRecFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment)
        transaction.commit()
        // add rather than replace keeps the recognition fragment beneath the result fragment, and
        // the back stack entry lets Back pop back to it.
        viewModel.eventRecSuccess.observe(this, EventObserver {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.setCustomAnimations(
                    com.eltara.courier.receive.R.anim.fragment_slide_in_right,
                    com.eltara.courier.receive.R.anim.fragment_slide_out_left,
                )
                transaction.add(R.id.fragment_container, ImageRecResultFragment.newInstance())
                transaction.addToBackStack(null)
                transaction.commit()
        })
        viewModel.eventRecAgain.observe(this, EventObserver {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                com.eltara.courier.receive.R.anim.fragment_slide_in_right,
                com.eltara.courier.receive.R.anim.fragment_slide_out_left,
            )
            // Replacing drops the current fragment state so recognition restarts from an empty
            // fragment, with no new back stack entry.
            transaction.replace(R.id.fragment_container, ImageRecFragment())
            transaction.commit()
        })
        // Hand the recognized addresses back to the caller and close
        viewModel.eventCompleted.observe(this, EventObserver {
            // The copy is needed because putParcelableArrayListExtra accepts only an ArrayList,
            // whatever list type the event carries.
            val list = ArrayList(it)
            val intent = Intent()
            intent.putParcelableArrayListExtra("extra_result_data", list)
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
    }

    @AopKeep
    override fun onResume() {
        super.onResume()
    }
}
