/*
 * Supplies the send box list to the list screen from the shared SendBoxRepo object and starts a
 * refresh as soon as it is created. Deletion runs in a coroutine under the default error handler.
 * The repo is cleared when this view model goes away.
 */
package com.eltara.sendbox

import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.ui.PagingViewModel
import com.eltara.sendbox.bean.SendBox
import com.eltara.sendbox.repo.SendBoxRepo

import kotlinx.coroutines.launch

class SendBoxListViewModel: PagingViewModel<SendBox>() {
  private val repo = SendBoxRepo

  init {
    refresh()
  }

  override fun getListing(): Listing<SendBox> {
    return repo.listing
  }

  fun delete(box: SendBox) {
    uiScope.launch(defaultErrorHandler) {
      // The loading message is shown before the repo call, and the success message only after
      // repo.delete returns.
      showLoading("正在删除...")
      repo.delete(box.siid)
      showSuccess("删除成功")
    }
  }

  override fun onCleared() {
    super.onCleared()
    repo.clear()
  }
}
