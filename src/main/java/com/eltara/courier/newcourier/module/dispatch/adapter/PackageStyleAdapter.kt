/*
 * Shows a list of parcel-code styles, each with a remotely rendered preview image, its name, a
 * selected marker and an optional colored tag. Taps on a row go to the listener set in
 * setOnStyleChosenListener. setCurrentSelectedData then marks one row, keeping the style in
 * currentSelectedData and writing its tempId into that row's id, which convert reads to show the
 * marker. The example code from setPkgCodeRule is read only when a row binds.
 */
package com.eltara.courier.newcourier.module.dispatch.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.loadBorderRound
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.newcourier.module.dispatch.entity.PkgCodeStyleData
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import org.json.JSONObject
import java.net.URLEncoder

class PackageStyleAdapter : DiffAdapter<PkgCodeStyleData>(R.layout.item_package_style) {
    private var currentSelectedData: PkgCodeStyleData? = null
    private var exampleCode: String? = null
    private var onStyleChosenListener: ((PkgCodeStyleData, Int) -> Unit)? = null
    fun setCurrentSelectedData(selectedData: PkgCodeStyleData, currentIndex: Int) {
        currentSelectedData = selectedData
        // Every row but the one at currentIndex gets a null id, and that row gets the chosen
        // style's tempId. For example, with three rows and currentIndex 1, rows 0 and 2 are
        // cleared. The notify call then rebinds every row so the marker moves.
        data.forEachIndexed { i, data ->
            data.id = if (currentIndex == i) currentSelectedData?.tempId else null
        }
        notifyDataSetChanged()
    }

    /**
     * Both identity and content are judged by full equality of the item.
     */
    override fun areItemsTheSame(oldItem: PkgCodeStyleData, newItem: PkgCodeStyleData): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: PkgCodeStyleData, newItem: PkgCodeStyleData): Boolean =
        oldItem == newItem

    override fun convert(holder: BaseViewHolder, item: PkgCodeStyleData) {
        //图片
        val imageView = holder.getView<ImageView>(R.id.item_pkg_style_img)
        // The preview URL carries the template URL and the JSON payload from getPkgCodeData. Each
        // is URL-encoded so it survives as a query value.
        val picUrl =
            "http://api.example/template/picture/parcelCode?templateUrl=" + URLEncoder.encode(item.templateUrl) + "&data=" + URLEncoder.encode(
                getPkgCodeData(item)
            )
        imageView.loadBorderRound(
            picUrl, borderWidth = 1f.dip2px(),
            borderColor = color(R.color.divider)
        )
        //文字和图片圈
        holder.getView<TextView>(R.id.item_pkg_style_content).text = item.name
        // Whether the marker shows depends on the row having a non-empty id, and only the selected
        // row has one after setCurrentSelectedData.
        holder.setGone(
            R.id.item_pkg_style_selected_flag,
            !TextUtils.isEmpty(item.id)
        )
        //点击事件
        holder.getView<CardView>(R.id.item_pkg_style_cv_content).setOnClickListener {
            // The header count is subtracted so the listener gets the index within data, the same
            // index setCurrentSelectedData expects.
            onStyleChosenListener?.invoke(item, holder.adapterPosition - headerLayoutCount)
        }

        //小标识
        holder.getView<QMUIRoundButton>(R.id.item_pkg_style_sign).apply {
            setGone(TextUtils.isEmpty(item.tip).not())
            text = item.tip
            // A tipColor that parseColor cannot read, or a background of another drawable type,
            // throws here. The exception is printed and the tag keeps its existing background.
            try {
                (background as QMUIRoundButtonDrawable).setBgData(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            item.tipColor
                        )
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getPkgCodeData(item: PkgCodeStyleData): String {
        // A fixed sample code is used when no rule has been set or the rule is empty.
        val realCode = if (exampleCode.isNullOrEmpty()) "6-3-2034" else exampleCode
        // optInt gives 0 when templateConf lacks the key. For example, templateConf
        // {"tailNumberLarge":1} with no rule set yields the sample code and tailNumberLarge 1.
        val realData = mapOf(
            "code" to realCode,
            "tailNumberLarge" to JSONObject(item.templateConf).optInt("tailNumberLarge")
        )
        // An empty JSON object is sent if serialization returns null.
        return realData.toJson() ?: "{}"
    }

    //选中监听
    fun setOnStyleChosenListener(listener: ((PkgCodeStyleData, Int) -> Unit)? = null) {
        onStyleChosenListener = listener
    }

    /** The style chosen last, null before any choice. */
    fun getCurrentSelected(): PkgCodeStyleData? = currentSelectedData

    //设置包裹码的示例样式
    fun setPkgCodeRule(codeRule: String) {
        // No notify call follows, so rows already shown keep their old preview until they bind
        // again.
        exampleCode = codeRule
    }
}
