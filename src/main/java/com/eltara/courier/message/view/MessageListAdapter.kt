/*
 * Picks one of three row layouts for each message bean and forwards row clicks to a listener
 * supplied by the caller. The delegate chooses a view type from busType and, for URL messages,
 * from the JSON in extmsg. convert then sends the holder to the provider for that type, with
 * header rows subtracted from the row index. The lazy providers are first read by the delegate
 * built in init, so they keep headerLayoutCount as it is during construction.
 */
package com.eltara.courier.message.view

import android.text.TextUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.google.gson.Gson
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.message.model.bean.MessageDetailExtraData
import com.eltara.courier.message.model.bean.MessageListDetailData

class MessageListAdapter : DiffAdapter<MessageListDetailData>(-1) {

    private val itemProviderOfType1 by lazy { MessageType1Provider(headerLayoutCount) }
    private val itemProviderOfType2 by lazy { MessageType2Provider(headerLayoutCount) }
    private val itemProviderOfType3 by lazy { MessageType3Provider(headerLayoutCount) }


    /**
     * The when has no else branch, so a holder whose type matches none of the three providers
     * stays unbound. Example: with one header, adapter position 3 reaches the provider as index 2.
     */
    override fun convert(helper: BaseViewHolder, item: MessageListDetailData) {

        val viewType = helper.itemViewType
        when (viewType) {

            itemProviderOfType1.viewType() -> itemProviderOfType1.convert(helper,item,helper.adapterPosition - headerLayoutCount)

            itemProviderOfType2.viewType() -> itemProviderOfType2.convert(helper,item,helper.adapterPosition - headerLayoutCount)

            itemProviderOfType3.viewType() -> itemProviderOfType3.convert(helper,item,helper.adapterPosition - headerLayoutCount)

        }
    }

    private inner class MyMultiTypeDelegate : MultiTypeDelegate<MessageListDetailData>() {
        init {
            registerItemType(itemProviderOfType1.viewType(),itemProviderOfType1.layout())

            registerItemType(itemProviderOfType2.viewType(),itemProviderOfType2.layout())

            registerItemType(itemProviderOfType3.viewType(),itemProviderOfType3.layout())
        }

        /**
         * CONTENT maps to type 3. URL maps to type 2 only when extmsg parses to an object with a
         * non-empty imageUrl, and to type 1 otherwise. Any other busType, null included, gets type
         * 1. Malformed JSON in extmsg makes Gson throw here.
         */
        override fun getItemType(item: MessageListDetailData): Int {
            return when {
                TextUtils.equals(item.busType, "CONTENT") -> {
                    itemProviderOfType3.viewType()
                }
                TextUtils.equals(item.busType, "URL") -> {
                    // URL messages whose extra data carries an image use the image layout
                    if (TextUtils.isEmpty(item.extmsg)){
                        itemProviderOfType1.viewType()
                    }else{
                        val gson = Gson()
                        val extra = gson.fromJson(item.extmsg, MessageDetailExtraData::class.java)
                        if (extra?.imageUrl?.isNotEmpty() == true){
                            itemProviderOfType2.viewType()
                        }else{
                            itemProviderOfType1.viewType()
                        }
                    }
                }
                else -> {
                    itemProviderOfType1.viewType()
                }
            }
        }
    }

    /**
     * Rows are matched by id, and areContentsTheSame then uses the bean's equals to decide whether
     * a matched row is bound again.
     */
    override fun areItemsTheSame(oldItem: MessageListDetailData, newItem: MessageListDetailData): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: MessageListDetailData, newItem: MessageListDetailData): Boolean {
        return oldItem == newItem
    }

    init {
        setMultiTypeDelegate(MyMultiTypeDelegate())
    }

    /**
     * Only the type 1 and type 2 providers receive the listener, so type 3 rows get no click
     * handling from here.
     */
    fun setOnMessageClickedListener(listener : (MessageListDetailData,String,Int) -> Unit){
        itemProviderOfType1.onMessageClickedListener = listener

        itemProviderOfType2.onMessageClickedListener = listener
    }
}
