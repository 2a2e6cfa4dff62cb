/*
 * Fetches one address book entry by guid and location while showing a non-cancelable progress
 * dialog, and can mirror the result into the local database. bind must run before
 * parsingEncryptedAddress, because the lazy progressHelper reads the activity on first use.
 * Binding also registers the lifecycle observer that cancels the scope on destroy.
 */
package com.eltara.courier.address

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.eltara.courier.db.sqlite.AddressBook
import com.dornemex.mylibrary.db.AddressServiceImpl
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.util.ProgressHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AddressHelper : LifecycleObserver {

    private lateinit var activity: FragmentActivity
    /**
     * SupervisorJob keeps one failed request from cancelling the scope for later requests.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    internal val progressHelper: ProgressHelper by lazy {
        ProgressHelper(activity)
            .cancelable(false)
            .canceledOnTouchOutside(false)
    }

    private val addressService: AddressServiceImpl by lazy {
        AddressServiceImpl()
    }

    fun bind(activity: FragmentActivity) = this.apply {
        activity.lifecycle.addObserver(this)
        this.activity = activity
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {

        // After cancel the scope can no longer launch, so a helper serves a single activity
        // lifetime.
        uiScope.cancel()
    }

    fun parsingEncryptedAddress(
        guid: String?,
        location: Int,
        updateDB: Boolean = false,
        listener: ((book: AddressBook) -> Unit)? = null
    ) {
        // On failure the hide call at the end of the launch block is skipped, so the dialog is
        // hidden here instead.
        val handler = CoroutineExceptionHandler { _, exception ->
            progressHelper.hide()
            exception.defaultHandle()
        }
        uiScope.launch(handler) {
            progressHelper.show("正在解析数据...")
            // A null guid is sent as an empty string.
            val book = AddressService.parsingEncryptedAddress(guid ?: "", location)
            if (updateDB) {
                // A nonzero isDelete removes the local entry by guid instead of saving it.
                if (book.isDelete != 0) {
                    addressService.delAddressBookByUUID(book.guid)
                } else {
                    addressService.createOrUpdateAddressBook(book)
                }
            }
            listener?.invoke(book)
            progressHelper.hide()
        }
    }

}
