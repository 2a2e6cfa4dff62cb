/*
 * Feeds an ExpandableListView with contacts grouped under letter headers. Each child row shows a
 * name, number, avatar and a status button whose text, colours and enabled state follow an integer
 * status. Taps on that button go to statusClickListener. replaceData swaps in new groups and
 * refreshes the list. search filters a snapshot taken on its first call and only returns the
 * result, so the caller shows it with replaceData. restore puts the snapshot back and re-arms the
 * next search to take a fresh one.
 */
package com.eltara.courier.newcourier.module.friends.contact

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.eltara.courier.R
import com.eltara.courier.base.ext.loadCircle

class ContactAdapter(val context: Context) : BaseExpandableListAdapter() {
  /**
   * Gets the row's status and number; Android does not deliver clicks to disabled views, so in
   * practice only statuses 1 and 2 reach it.
   */
  var statusClickListener: ((status: Int, number: String) -> Unit)? = null

  private val mInflater = LayoutInflater.from(context)
  private val contactGroups: MutableList<ContactGroup> = mutableListOf()

  /** The groups shown now. */
  val data: List<ContactGroup>
    get() = contactGroups
  /**
   * Stays false from the first search until restore, so a run of searches all filter the same
   * snapshot in copy rather than the already filtered list.
   */
  private var isFirstSearch = true
  private val copy: MutableList<ContactGroup> = mutableListOf()


  /**
   * The groups are copied into the adapter's own list, but the ContactGroup objects are shared
   * with the caller. Calling this between search and restore does not touch copy, so restore
   * returns to the pre-search snapshot.
   */
  fun replaceData(contactGroups: List<ContactGroup>) {
    this.contactGroups.clear()
    this.contactGroups.addAll(contactGroups)
    notifyDataSetChanged()
  }

  override fun getChild(groupPosition: Int, childPosition: Int): Any {
    return contactGroups[groupPosition].contacts[childPosition]
  }

  /**
   * Ids are plain positions, which matches hasStableIds returning false.
   */
  override fun getChildId(groupPosition: Int, childPosition: Int): Long {
    return childPosition.toLong()
  }


  /**
   * A recycled convertView must be a child row from this adapter, because its tag is cast to
   * ChildViewHold.
   */
  override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View? {
    lateinit var row: View
    lateinit var hold: ChildViewHold
    if (convertView != null) {
      row = convertView
      hold = row.tag as ChildViewHold
    } else {
      row = mInflater.inflate(R.layout.friend_item_add_by_contact_child, parent, false)
      hold = ChildViewHold()
      hold.ivAvatar = row.findViewById(R.id.ic_avatar)
      hold.tvName = row.findViewById(R.id.tv_name)
      hold.tvPhone = row.findViewById(R.id.tv_phone)
      hold.tvStatus = row.findViewById(R.id.tv_status)
      row.tag = hold
    }
    val contact = getChild(groupPosition, childPosition) as UserContact
    hold.tvName.text = contact.name ?: ""
    hold.tvPhone.text = contact.number ?: ""
    hold.ivAvatar.loadCircle(contact.avatar ?: "", R.drawable.friend_ph_contact)

    with(hold.tvStatus) {
      processStatus(this, contact.status, contact.number)
    }
    return row
  }

  /**
   * Status 1 shows the invite style, 2 the blue add button, 3 a disabled added label, and any
   * other value a blank disabled label.
   */
  private fun processStatus(tv: TextView, status: Int, number: String) {
    when (status) {
      1 -> {
        tv.text = "邀请"
        tv.setTextColor(ContextCompat.getColor(context, R.color.font_color_gray))
        tv.setBackgroundResource(R.drawable.btn_white_corner_4dp_with_border_gray)
        tv.isEnabled = true
      }
      2 -> {
        tv.text = "添加"
        tv.setTextColor(ContextCompat.getColor(context, R.color.color_enable_white_gray))
        tv.setBackgroundResource(R.drawable.btn_blue_corner_4dp)
        tv.isEnabled = true
      }
      3 -> {
        tv.text = "已添加"
        tv.setTextColor(ResourcesCompat.getColorStateList(context.resources, R.color.color_enable_white_gray, null))
        tv.background = null
        tv.isEnabled = false
      }
      else -> {
        tv.text = ""
        tv.setTextColor(ContextCompat.getColor(context, R.color.font_color_gray))
        tv.background = null
        tv.isEnabled = false
      }
    }
    // The listener is set again on every bind so that a recycled row reports its current contact's
    // status and number, not those of the row it was before.
    tv.setOnClickListener {
      statusClickListener?.invoke(status, number)
    }
  }


  override fun getChildrenCount(groupPosition: Int): Int {
    return contactGroups[groupPosition].contacts.size
  }

  override fun getGroup(groupPosition: Int): Any {
    return contactGroups[groupPosition]
  }

  override fun getGroupCount(): Int {
    return contactGroups.size
  }


  override fun getGroupId(groupPosition: Int): Long {
    return groupPosition.toLong()
  }

  override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
    val group = getGroup(groupPosition) as ContactGroup
    lateinit var row: View
    lateinit var hold: GroupViewHold
    if (convertView != null) {
      row = convertView
      hold = row.tag as GroupViewHold
    } else {
      hold = GroupViewHold()
      row = mInflater.inflate(R.layout.friend_item_add_by_contact_group, parent, false)
      hold.tvLetter = row.findViewById(R.id.tv_letter)
      row.tag = hold
    }
    hold.tvLetter.text = group.letter
    return row
  }

  override fun hasStableIds(): Boolean {
    return false
  }

  override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
    return false
  }

  /**
   * Matches by number prefix only, so an empty string keeps every contact. Example: group A
   * holding 13800 and 15900 with s = "13" gives a new group A that holds only 13800. Groups with
   * no match are dropped.
   */
  fun search(s: String): List<ContactGroup> {
    if (isFirstSearch) {
      copy.clear()
      copy.addAll(contactGroups)
      isFirstSearch = false
    }
    val result = mutableListOf<ContactGroup>()
    for (group in copy) {
      var first = true
      // The new group is added to the result only on its first match, so empty groups never
      // appear.
      val contactGroup = ContactGroup(group.letter)

      for (contact in group.contacts) {
        val number = contact.number
        if (number.startsWith(s)) {
          if (first) {
            result.add(contactGroup)
            first = false
          }
          contactGroup.contacts.add(contact)
        }
      }

    }
    return result
  }

  /**
   * The snapshot is filled only by search, so before any search copy is empty and this clears the
   * list.
   */
  fun restore() {
    // 还原搜索前的数据
    isFirstSearch = true
    contactGroups.clear()
    contactGroups.addAll(copy)
    notifyDataSetChanged()


  }

  /**
   * View holders are kept in each row's tag so that rebinding avoids calls to findViewById.
   */
  private class GroupViewHold {
    lateinit var tvLetter: TextView
  }

  private class ChildViewHold {
    lateinit var ivAvatar: ImageView
    lateinit var tvName: TextView
    lateinit var tvPhone: TextView
    lateinit var tvStatus: TextView
  }


}
