/*
 * Shows a customer screen. It inflates customer_fragment and gives its RecyclerView a vertical
 * LinearLayoutManager. The lifecycle callbacks only log their names under TAG. No adapter is
 * attached in this class.
 */
package com.eltara.courier.newcourier.module.customer

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.R
import com.eltara.util.ToggleLog

/**
 * 客户fragment
 */
class CustomerFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(): CustomerFragment {
                return CustomerFragment()
        }
        /**
         * This is the tag for every log line in this class; !! asserts that simpleName is
         * non-null.
         */
        val TAG = CustomerFragment::class.java.simpleName!!
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToggleLog.d(TAG, "onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ToggleLog.d(TAG, "onCreateView")
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.customer_fragment, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, so getView() is the inflated layout. recycler_customer
        // must be present in customer_fragment, or setting layoutManager throws.
        val recycler = getView()!!.findViewById<RecyclerView>(R.id.recycler_customer)
        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun onStart() {
        super.onStart()
        ToggleLog.d(TAG, "onStart")
    }

    override fun onResume() {
        super.onResume()
        // isHidden reflects show/hide transactions, and each later toggle is logged by
        // onHiddenChanged.
        ToggleLog.d(TAG, "onResume,isHidden:$isHidden")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        ToggleLog.d(TAG, "onHiddenChanged : $hidden")
    }

    override fun onPause() {
        super.onPause()
        ToggleLog.d(TAG, "onPause")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ToggleLog.d(TAG, "onDestroyView")
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG,"onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG,"onDestroy")
    }

}
