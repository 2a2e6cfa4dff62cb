/*
 * Shows the device address book as an expandable list grouped by initial letter, with an
 * alphabetic index bar, a search header and pull-to-refresh. onCreate attaches the presenter,
 * builds the views, then refresh asks for READ_CONTACTS before the presenter loads the contacts.
 * The presenter reports back through the refresh and loading callbacks. A successful load is
 * grouped by letter, handed to the adapter, fully expanded and mirrored into the index bar. Search
 * and restore repeat those last three steps on the adapter's filtered or restored data. The
 * presenter is detached in onDestroy.
 */
package com.eltara.courier.newcourier.module.friends

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.AbsListView
import android.widget.EditText
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.showKeyboard
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.util.SimpleTextWatcher
import com.eltara.courier.databinding.FriendAddByContactActivityBinding
import com.eltara.courier.newcourier.module.friends.contact.ContactAdapter
import com.eltara.courier.newcourier.module.friends.contact.ContactGroup
import com.eltara.courier.newcourier.module.friends.contact.UserContact

class FriendAddByContactActivity : BaseViewBindingActivity<FriendAddByContactActivityBinding>(),
    FriendAddByContactPresenter.FriendAddByContactView {

    private lateinit var headerView: View
    private val contactAdapter: ContactAdapter by lazy {
        ContactAdapter(this).apply {
            // Status 1 sends the row's mobile to presenter.applyRegister and status 2 sends it to
            // applyByMobileBook. Any other status is ignored.
            statusClickListener = { status, mobile ->
                when (status) {
                    1 -> presenter.applyRegister(mobile)
                    2 -> presenter.applyByMobileBook(mobile)
                }
            }
        }
    }

    private val presenter by lazy { FriendAddByContactPresenter() }
    private val progressHelper by lazy { ProgressHelper(this) }

    override fun createViewBinding(): FriendAddByContactActivityBinding {
        return FriendAddByContactActivityBinding.inflate(layoutInflater)
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, FriendAddByContactActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is attached before refresh, so its callbacks already have a view to call.
        presenter.attachView(this)
        // initView assigns the lateinit headerView through getHeaderView, and the refresh
        // callbacks touch it. Because of that, initView has to run before refresh.
        initView()
        refresh()
    }

    private fun initView() {
        viewBind.toolbar.leftView.setOnClickListener { onBackPressed() }

        viewBind.swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        viewBind.swipeLayout.setSwipeableChildren(viewBind.elvContact)
        viewBind.swipeLayout.setOnRefreshListener { refresh() }

        viewBind.elvContact.addHeaderView(getHeaderView())
        viewBind.elvContact.setAdapter(contactAdapter)

        viewBind.indexBar.attachTipView(viewBind.tvTip)
        // Section 0 is the search icon that processIndexBar inserts first, so section n maps to
        // group n-1. Selecting section 0 scrolls back to the top, where the search header sits.
        viewBind.indexBar.setOnSelectChangeListener { _, section ->
            if (section == 0) {
                viewBind.elvContact.setSelection(0)
            } else {
                viewBind.elvContact.setSelectedGroup(section - 1)
                viewBind.tvOverlay.text = contactAdapter.getGroup(section - 1).toString()
            }
        }

        viewBind.elvContact.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                if (totalItemCount == 0) {
                    viewBind.tvOverlay.visibility = View.GONE
                    return
                }

                // The overlay is hidden while the top row is visible and when the last row is on
                // screen. For example, with 50 rows, first visible 40 and 10 visible, 40+10 == 50,
                // so it is hidden.
                viewBind.tvOverlay.visibility = when {
                    firstVisibleItem == 0 -> View.GONE
                    firstVisibleItem + visibleItemCount == totalItemCount -> View.GONE
                    else -> View.VISIBLE
                }

                // Positions include the header view, so at position 0 the item is neither type.
                // The letter is then null, and an empty string is shown and sent to the index bar.
                val letter = when (val item = viewBind.elvContact.getItemAtPosition(firstVisibleItem)) {
                    is ContactGroup -> item.letter
                    is UserContact -> item.letter
                    else -> null
                }
                viewBind.tvOverlay.text = letter ?: ""
                viewBind.indexBar.selectLetter(letter ?: "")
            }

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
            }
        })
    }

    private fun refresh() {
        PermissionTools.request(this, Manifest.permission.READ_CONTACTS) {
            presenter.getUserBook()
        }
    }

    override fun onRefreshStart() {
        super.onRefreshStart()
        viewBind.swipeLayout.isRefreshing = true
    }

    override fun onRefreshFail(error: String) {
        super.onRefreshFail(error)
        viewBind.swipeLayout.isRefreshing = false
        headerView.visibility = View.GONE
    }

    override fun onRefreshSuccess(result: List<UserContact>) {
        viewBind.swipeLayout.isRefreshing = false
        // With no contacts the header, and so the search box, is hidden.
        headerView.visibility = if (result.isNullOrEmpty()) View.GONE else View.VISIBLE
        result ?: return
        val contactGroupList = groupContactListByLetter(result)
        contactAdapter.replaceData(contactGroupList)
        expandAllGroup()
        processIndexBar(contactGroupList)
    }

    private fun expandAllGroup() {
        disableGroupClick()
        // Every group is expanded after each data change, so the list always shows all contacts
        // under their letters.
        for (index in 0 until contactAdapter.groupCount) {
            viewBind.elvContact.expandGroup(index)
        }
    }

    private fun disableGroupClick() {
        // Returning true consumes group clicks, so an expanded group cannot be collapsed by
        // tapping it.
        viewBind.elvContact.setOnGroupClickListener { _, _, _, _ -> true }
    }

    private fun processIndexBar(contactGroups: List<ContactGroup>) {
        // For groups A, C and # the bar becomes [search icon, A, C, #]. This keeps the section-1
        // offset used by the index listener in step.
        val dataList = contactGroups.mapTo(ArrayList<CharSequence>()) { it.letter }
        // The first index entry is a search icon
        val searchIcon = SpannableString("$").also {
            it.setSpan(
                ImageSpan(this, R.drawable.ic_search),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        dataList.add(0, searchIcon)
        viewBind.indexBar.updateLetters(dataList)
    }

    override fun showLoading(message: String) {
        super.showLoading(message)
        progressHelper.show(message)
    }

    override fun hideLoading() {
        super.hideLoading()
        progressHelper.hide()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    /**
     * Contacts are bucketed into one ContactGroup per key, keeping the order in which they appear
     * in the input within each group.
     */
    private fun groupContactListByLetter(contactList: List<UserContact>): List<ContactGroup> {
        val contactListGroupByLetterMap = mutableMapOf<String, ContactGroup>()
        contactList.forEach {
            // A null letter throws here. The check is a lexicographic String range, so "B" and "Z"
            // keep their own group, while "k" (lowercase) falls into "#".
            val key = if (it.letter!! in "A".."Z") it.letter!! else "#"
            val group = contactListGroupByLetterMap.getOrPut(key) { ContactGroup(key) }
            group.contacts.add(it)
        }
        // Groups are sorted by their letter string. "#" orders before "A", so that group comes
        // first.
        return contactListGroupByLetterMap.values.sortedBy { it.letter }
    }

    override fun context(): Context {
        return this
    }

    private fun getHeaderView(): View {
        // The header is inflated with the list as parent but not attached. addHeaderView in
        // initView attaches it.
        headerView = layoutInflater.inflate(R.layout.friend_item_add_by_contact_header, viewBind.elvContact, false)
        val layoutSearch = headerView.findViewById<View>(R.id.layout_search)
        val edtSearch = headerView.findViewById<EditText>(R.id.edt_search)
        // Tapping the placeholder swaps it for the edit box and opens the keyboard.
        layoutSearch.setOnClickListener {
            layoutSearch.visibility = View.GONE
            edtSearch.visibility = View.VISIBLE
            showKeyboard(edtSearch)
        }
        edtSearch.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // Clearing the text hides the edit box again and brings back the full list. Any
                // non-empty text filters the list on every keystroke.
                if (s.isNullOrEmpty()) {
                    layoutSearch.visibility = View.VISIBLE
                    edtSearch.visibility = View.GONE
                    restore()
                } else {
                    doSearch(s.toString())
                }
            }
        })
        return headerView
    }

    private fun restore() {
        hideKeyboard()
        // After the adapter restores its data, the list is expanded and the index bar is rebuilt
        // from adapter.data, so the index matches the restored groups.
        contactAdapter.restore()
        expandAllGroup()
        processIndexBar(contactAdapter.data)
    }

    private fun doSearch(s: String) {
        // The adapter's search result replaces its displayed data. The index bar then lists only
        // the letters that are still present.
        val contactGroups = contactAdapter.search(s)
        contactAdapter.replaceData(contactGroups)
        expandAllGroup()
        processIndexBar(contactGroups)
    }

}
