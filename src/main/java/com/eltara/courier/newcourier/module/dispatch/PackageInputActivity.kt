/*
 * Hosts PackageInputFragment and owns the pickup-code print menu. Print and show-menu requests
 * arrive as Event-wrapped LiveData values in ShareViewModel, so EventObserver handles each one
 * once, and the activity forwards them to the menu. The menu's printer-availability callback flows
 * back into the same view model. newIntent stores the scan input type before building the intent,
 * and showFragment stacks further fragments on the back stack.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.eltara.base.SingleFragmentActivity
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.newcourier.module.dispatch.config.PkgScanInputType
import com.eltara.courier.newcourier.module.dispatch.config.PkgScanInputTypeLiveData
import com.eltara.courier.newcourier.module.dispatch.util.IBackPressed
import com.eltara.courier.print.ui.PickupCodePrintMenu
import com.eltara.courier.print.ui.PrinterStatusListener

class PackageInputActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return PackageInputFragment.newInstance()
    }

    private lateinit var viewModel: ShareViewModel
    private lateinit var printMenu: PickupCodePrintMenu

    companion object {
        /**
         * isBatchMode defaults to false, so a plain call stores TYPE_SCAN_SINGLE; the type is
         * saved as a side effect, not carried in the intent extras.
         */
        fun newIntent(context: Context, isBatchMode: Boolean = false): Intent {
            if (isBatchMode) {
                PkgScanInputTypeLiveData.save(PkgScanInputType.TYPE_SCAN_BATCH)
            } else {
                PkgScanInputTypeLiveData.save(PkgScanInputType.TYPE_SCAN_SINGLE)
            }
            return Intent(context, PackageInputActivity::class.java)
        }
    }

    private fun showPrintMenu() {
        printMenu.setButtonText("确定")
        printMenu.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The menu is built first because the lateinit field is read by the observers registered
        // below.
        printMenu = PickupCodePrintMenu(this)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The view model is assigned before the listener is set, because the listener writes into
        // it.
        viewModel = getViewModel(ShareViewModel::class.java)
        printMenu.setPrinterStatusListener(object : PrinterStatusListener {
            override fun onPrinterAvailable(status: Boolean) {
                viewModel.setPrinterAvailable(status)
            }
        })
        printMenu.setSceneType(1, true);
        // Receives the Pair from ShareViewModel.startPrint and passes pickupCode as first and
        // kdNumber as second.
        viewModel.eventPrint.observe(this, EventObserver {
            printMenu.startPrint(it.first, it.second)
        })
        viewModel.eventShowPrintMenu.observe(this, EventObserver {
            showPrintMenu()
        })
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(fragmentId)
        // The fragment's onBackPressed is asked only when it implements IBackPressed; a false
        // result or any other fragment falls back to default handling.
        val consume = fragment is IBackPressed && fragment.onBackPressed()
        if (!consume) super.onBackPressed()
    }

    fun showFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        val topFragment = supportFragmentManager.findFragmentById(fragmentId)
        if (topFragment != null) {
            // Detaching rather than removing keeps the previous fragment in the manager, so
            // popping the back stack reattaches it.
            transaction.detach(topFragment)
        }
        transaction.add(fragmentId, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Holds printer state plus one-shot print requests. printerAvailable keeps its last value,
     * while the two event fields wrap each value in Event so a request is not handled again.
     */
    class ShareViewModel : BaseViewModel() {
        val printerAvailable = MutableLiveData<Boolean>()

        fun setPrinterAvailable(available: Boolean) {
            // Uses value rather than postValue, so callers must be on the main thread.
            printerAvailable.value = available
        }

        val eventPrint = MutableLiveData<Event<Pair<String, String>>>()

        fun startPrint(pickupCode: String, kdNumber: String) {
            eventPrint.value = Event(Pair(pickupCode, kdNumber))
        }

        val eventShowPrintMenu = MutableLiveData<Event<Unit>>()
        fun showPrintMenu() {
            eventShowPrintMenu.value = Event(Unit)
        }
    }
}
