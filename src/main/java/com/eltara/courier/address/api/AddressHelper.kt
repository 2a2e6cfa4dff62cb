/*
 * Loads one address book entry by guid on the UI coroutine scope while a progress indicator is
 * shown. It can optionally sync the entry into the local database before passing it to the
 * listener. Any failure goes to the exception handler, which hides the progress indicator and
 * calls defaultHandle, so the listener is not called.
 */
package com.eltara.courier.address.api

import com.eltara.base.BaseKtHelper
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.db.sqlite.AddressServiceImpl
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class AddressHelper : BaseKtHelper() {

    /**
     * Created on first use, so callers that never set updateDB never build the database service.
     */
    private val addressService by lazy {
        AddressServiceImpl()
    }

    /**
     * 解析密文
     */
    fun parsingEncryptedAddress(guid: String?, location: Int, updateDB: Boolean = false, listener: ((AddressBook) -> Unit)? = null) {
        val handler = CoroutineExceptionHandler { _, throwable ->
            progressHelper.hide()
            defaultHandle(throwable)
        }
        uiScope.launch(handler) {
            progressHelper.show("正在解析数据...")
            // A null guid is sent as an empty string.
            val response = AddressService.parsingEncryptedAddress(guid ?: "", location)
            if (updateDB) {
                // A nonzero delete flag removes the local record with that guid; otherwise the
                // entry is inserted or updated.
                if (response.isDelete() != 0) {
                    addressService.delAddressBookByUUID(response.guid)
                } else {
                    addressService.createOrUpdateAddressBook(response)
                }
            }
            listener?.invoke(response)
            progressHelper.hide()
        }
    }
}
