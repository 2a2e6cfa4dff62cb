/*
 * A friend search screen: the user types a keyword, and the matching friends are shown in a list.
 * A search starts from the keyboard's search action or from the error view's retry. The activity
 * attaches itself to FriendSearchPresenter and receives results, loading state, errors and remark
 * changes through the FriendSearchView callbacks. Users who are not managers see only results
 * whose mktid equals their own id. Tapping a row opens one of three screens, chosen by mktid and
 * status.
 */
package com.eltara.courier.newcourier.module.friends

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.getErrorView
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.SimpleTextWatcher
import com.eltara.courier.base.util.glide.GlideCircleTransform
import com.eltara.courier.databinding.FriendSearchActivityBinding
import com.eltara.courier.newcourier.module.friends.entity.Friend
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.web.TitleAndUrlWebView

class FriendSearchActivity : BaseViewBindingActivity<FriendSearchActivityBinding>(),
    FriendSearchPresenter.FriendSearchView {

  companion object {

    fun newIntent(context: Context): Intent {
      return Intent(context, FriendSearchActivity::class.java)
    }
  }

  private val presenter by lazy { FriendSearchPresenter() }

  private val adapter by lazy { CourierFriendAdapter(R.layout.friend_item_courier_info) }

  private val errorView by lazy {
    // The retry action runs doSearch again with the search field, so the current text is searched
    // again.
    getErrorView(layoutInflater, viewBind.recyclerResult.parent as ViewGroup) {
      doSearch(viewBind.edtSearch)
    }
  }

  private val emptyView by lazy {
    // The view is inflated with attachToRoot false because the adapter places it itself. The
    // invite row opens a web page, and LoginData.addIdInfo adds the login id info to the URL.
    with(layoutInflater.inflate(R.layout.friend_layout_search_empty, viewBind.recyclerResult.parent as ViewGroup, false)) {
      findViewById<View>(R.id.layout_add_invite).setOnClickListener {
        // 打开HTML5页面
        TitleAndUrlWebView.open(this@FriendSearchActivity,LoginData.addIdInfo("https://m.courier.example/order/app/invite.jsp"))
      }
      this
    }
  }

  class CourierFriendAdapter(layoutResId: Int) : BaseQuickAdapter<Friend, BaseViewHolder>(layoutResId) {

    /**
     * Null fields become empty strings before they reach setText and Glide. If the avatar is empty
     * or fails to load, ico_photo is shown with the same circle crop.
     */
    override fun convert(helper: BaseViewHolder, item: Friend) {
      var name: String
      var phone: String
      var avatar: String

      val imgIcon = helper.getView<ImageView>(R.id.ic_avatar)

      avatar = item.img ?: ""
      name = item.name ?: ""
      phone = item.mobile ?: ""

      Glide.with(mContext).load(avatar).transform(GlideCircleTransform())
        .error(R.drawable.ico_photo)
        .into(imgIcon)

      helper.setText(R.id.tv_name, name)
      helper.setText(R.id.tv_phone, phone)
    }
  }

  override fun createViewBinding(): FriendSearchActivityBinding {
    return FriendSearchActivityBinding.inflate(layoutInflater);
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The view is attached before presenter.onCreate, so the presenter already has its view when
    // onCreate runs.
    presenter.attachView(this)
    presenter.onCreate()
    initView()
    initAdapter()
  }

  override fun onDestroy() {
    super.onDestroy()
    // The presenter's own teardown runs while the view is still attached, and the view is detached
    // afterwards.
    presenter.onDestroy()
    presenter.detachView()
  }

  fun doSearch(v: View) {
    val keyword = viewBind.edtSearch.text.toString()
    // The keyboard is hidden even when the keyword is empty. The text is not trimmed, so a single
    // space counts as a keyword and is searched.
    dismissKeyboard(v.windowToken)

    if (TextUtils.isEmpty(keyword)) {
      toast(viewBind.edtSearch.hint.toString())
      return
    }
    presenter.search(keyword)
  }

  private fun dismissKeyboard(windowToken: IBinder) {
    (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)
      ?.hideSoftInputFromWindow(windowToken, 0)
  }

  override fun onFriendSearchResult(result: List<Friend>) {
    // 员工：只显示搜索到的自己
    var datas = result
    // Example: for a staff user with id 7, results with mktid 7 and 9 are reduced to the one with
    // mktid 7. Managers see the whole list.
    if (!LoginData.isManager()) {
      val myUserId = LoginData.getInstance().mktInfo.id
      datas = datas.filter { it.mktid == myUserId }
    }

    // The empty view is set only when the filtered list is empty. replaceData still runs, so the
    // old rows are cleared.
    if (datas.isEmpty()) {
      adapter.setEmptyView(emptyView)
    }
    adapter.replaceData(datas)
  }

  override fun showLoading(message: String) {
    viewBind.loadingView.root.visibility = View.VISIBLE
  }

  override fun hideLoading() {
    super.hideLoading()
    viewBind.loadingView.root.visibility = View.GONE
  }

  override fun showError(error: String, errorCode: Int) {
    adapter.setEmptyView(errorView)
    // The error view appears only when the list is empty. The toast from super is shown only when
    // rows already exist, and it gets code 0 instead of errorCode.
    if (adapter.data.isNotEmpty()) super.showError(error, 0)
  }

  private fun initView() {
    viewBind.tvCancel.setOnClickListener {
      onBackPressed()
    }

    viewBind.edtSearch.addTextChangedListener(object : SimpleTextWatcher() {
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        viewBind.ivSearchDelete.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
      }
    })
    // Only IME_ACTION_SEARCH is consumed. Other actions return false and keep their default
    // handling.
    viewBind.edtSearch.setOnEditorActionListener { v, actionId, event ->
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        doSearch(v)
        true
      } else {
        false
      }
    }

    viewBind.ivSearchDelete.setOnClickListener {
      viewBind.edtSearch.setText("")
    }
  }

  private fun initAdapter() {
    viewBind.recyclerResult.layoutManager = LinearLayoutManager(context(), RecyclerView.VERTICAL, false)
    adapter.openLoadAnimation()

    // 点击条目
    adapter.setOnItemClickListener { _, _, position ->
      val friend = adapter.data[position]
      val myUserId = LoginData.getInstance().mktInfo.id

      // Branch order matters. A row with the user's own mktid always opens the same-company
      // detail, even if its status is 3. Status 3 opens the friend detail. Any other row opens the
      // add-by-mobile request screen.
      when {
        myUserId == friend.mktid -> { // 同一公司：跳转详情页
          startActivity(FriendDetailSameActivity.newIntent(context(), friend))
        }
        friend.status == 3 -> { // 友人：跳转详情页
          startActivity(FriendDetailActivity.newIntent(context(), friend))
        }
        else -> { // 其他：跳转请求添加页
          startActivity(FriendAddActivity.newIntent(context(), FriendAddActivity.TYPE_ADD_BY_MOBILE, friend.mktid, friend.name, friend.img, friend.mobile))
        }
      }
    }

    viewBind.recyclerResult.adapter = adapter
  }

  override fun context(): Context {
    return this
  }

  override fun onRemarkChanged(fid: Long, remark: String) {
    // Only the first row whose id equals fid is updated. If no row matches, nothing changes, but
    // the whole list is still refreshed.
    adapter.data.firstOrNull { it.id == fid }?.apply {
      this.remark = remark
    }
    adapter.notifyDataSetChanged()
  }

  override fun onResume() {
    super.onResume()
  }
}
