/*
 * A dialog fragment lets the user pick a cargo type from a grid of buttons, type a free-text name
 * when the type counts as other, and manage up to five photos, with all state kept in
 * BackupPhotoViewModel. Arguments written by newInstance are read in onCreate and passed to
 * viewModel.start before any view exists. After that, photosLiveData refills the photo grid,
 * globalLoading shows or hides progress, and eventDismiss fires the listener from
 * setOnDismissListener and then closes the dialog. Cargo choices go straight into viewModel.cargo,
 * either from a button click or from the text watcher, and showCargo redraws the grid so the
 * highlighted button follows that value.
 */
package com.eltara.martin.order_detail.widget

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.colorInt
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.drawable
import com.eltara.courier.base.ext.orDef
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.RoundDrawable
import com.eltara.courier.base.ui.dialog.BaseDialogFragment
import com.eltara.courier.base.util.SimpleTextWatcher
import com.eltara.martin.order_detail.widget.BackupPhotoViewModel.Companion.ITEMS_CARGO
import com.eltara.martin.order_detail.widget.BackupPhotoViewModel.Companion.isOtherCargo
import com.yanzhenjie.album.Album
import kotlinx.android.synthetic.main.fragment_backup_photo_dialog.view.*

class BackupPhotoDialog : BaseDialogFragment() {

    companion object {
        /**
         * Photo cap: it sets the photo grid's column count and the adapter's limit, and selectPic
         * subtracts from it to tell the picker how many more may be chosen.
         */
        private const val PIC_COUNT_MAX = 5

        /**
         * Request codes for the two Album screens; onActivityResult acts only on
         * REQUEST_SELECT_PHOTO.
         */
        private const val REQUEST_SELECT_PHOTO = 100
        private const val REQUEST_SHOW_PHOTO = 200

        /**
         * The keys here must match the ones read in onCreate; urls is copied into an ArrayList
         * because putStringArrayList takes that type.
         */
        fun newInstance(
            expId: String,
            cargo: String,
            urls: List<String>
        ): BackupPhotoDialog {
            val args = Bundle()
            args.putStringArrayList("extra_data", ArrayList(urls))
            args.putString("extra_data2", cargo)
            args.putString("extra_data3", expId)
            val fragment = BackupPhotoDialog()
            fragment.arguments = args
            return fragment
        }
    }

    // Set in onCreate; the cargo getter and selectedPredicate read through it, so they must not
    // run before then.
    private lateinit var viewModel: BackupPhotoViewModel

    /**
     * 已选择的货物类型
     */
    private val cargo get() = viewModel.cargo

    /**
     * 货物类型适配器
     */
    private val cargoAdapter by lazy { ChooseTypeAdapter(ITEMS_CARGO.toList(), selectedPredicate) }

    /**
     * 判断货物类型是否选中
     */
    private val selectedPredicate: (String) -> Boolean =
        { it == if (isOtherCargo(cargo)) "其它" else cargo }

    /**
     * 图片适配器
     */
    private val photoAdapter by lazy { PhotoListAdapter(PIC_COUNT_MAX) }

    /**
     * 关闭方法
     */
    private var onDismissListener: ((String, Boolean) -> Unit)? = null

    /**
     * 输入其他货物类型时的监听
     */
    private val otherWatcher = object : SimpleTextWatcher() {
        // Each keystroke overwrites viewModel.cargo with the trimmed text, e.g. "  Tea " becomes
        // "Tea"; a null sequence leaves the value unchanged.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            s?.let {
                viewModel.cargo = it.trim().toString()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the photos and cargo survive configuration changes.
        viewModel = ViewModelProviders.of(this).get(BackupPhotoViewModel::class.java)
        // Without arguments the dialog starts with no photos, an empty expId and, through orDef,
        // the first ITEMS_CARGO entry.
        val arg = arguments ?: Bundle()
        val urls = arg.getStringArrayList("extra_data") ?: emptyList()
        val cargo = orDef(arg.getString("extra_data2"), ITEMS_CARGO[0])
        val expId = arg.getString("extra_data3") ?: ""
        viewModel.start(expId, urls, cargo)
        // Observed with the fragment as owner because no view exists yet in onCreate.
        viewModel.globalLoading.observe(this, EventObserver {
            when (it.status) {
                Status.RUNNING -> showProgress(it.msg ?: "")
                else -> hideProgress()
            }
        })
    }

    override fun getStyle(): Int = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_backup_photo_dialog, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cargo buttons are laid out three to a row.
        requireView().rv_cargo.layoutManager = GridLayoutManager(context, 3)
        // Stores the tapped type first, so showCargo and the selection predicate both see the new
        // value.
        cargoAdapter.onButtonClick = {
            viewModel.cargo = it
            showCargo(it)
        }
        requireView().rv_cargo.adapter = cargoAdapter
        // One column per allowed photo.
        requireView().rv_photos.layoutManager = GridLayoutManager(context, PIC_COUNT_MAX)
        requireView().rv_photos.adapter = photoAdapter
        photoAdapter.setOnPhotoClickListener {
            showPhoto(it)
        }
        // Deletion only updates the view model; the grid changes when photosLiveData emits the new
        // list.
        photoAdapter.setOnPhotoDeleteListener { viewModel.deletePhoto(it) }
        photoAdapter.setOnPhotoAddListener { selectPic() }
        requireView().tv_ok.setOnClickListener {
            // Confirm does not close the dialog itself; it closes only when the view model emits
            // eventDismiss.
            viewModel.confirm()
        }
        requireView().tv_cancel.setOnClickListener {
            dismiss()
        }
        // The first render uses the view model's cargo, so an "other" value passed in as an
        // argument appears in the edit field.
        showCargo(viewModel.cargo)
        // viewLifecycleOwner drops these observers when the view is destroyed, so a recreated view
        // does not receive the same update twice.
        viewModel.photosLiveData.observe(viewLifecycleOwner, Observer {
            photoAdapter.replaceData(it)
        })
        viewModel.eventDismiss.observe(viewLifecycleOwner, EventObserver {
            // Reports the cargo and whether the adapter still holds any photo; after every photo
            // is deleted, the second argument is false.
            onDismissListener?.invoke(cargo, photoAdapter.data.isNotEmpty())
            dismiss()
        })
    }

    private fun showPhoto(photo: PhotoListItem) {
        // Index of the tapped item, so the gallery opens on that image.
        val startAt = photoAdapter.data.indexOf(photo)
        // 得到数据
        val imageList = photoAdapter.data.map { it.localPath ?: it.remoteUrl }
        // A view-only gallery, since selection is turned off; its result is not handled.
        Album.gallery(this)
            .toolBarColor(color(R.color.colorPrimary))
            .statusBarColor(color(R.color.colorPrimaryDark))
            .navigationBarColor(color(R.color.colorPrimaryDark))
            .checkedList(ArrayList(imageList))
            .currentPosition(startAt)
            .checkFunction(false) // 关闭选择功能
            .start(REQUEST_SHOW_PHOTO)

    }

    /**
     * 选择图片
     */
    private fun selectPic() {
        // Remaining slots, e.g. with 3 photos the picker may select at most 5 - 3 = 2 more.
        val selectCount = PIC_COUNT_MAX - photoAdapter.imageCount
        Album.album(this)
            .toolBarColor(color(R.color.colorPrimary))
            .statusBarColor(color(R.color.colorPrimaryDark))
            .selectCount(selectCount)
            .start(REQUEST_SELECT_PHOTO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only picker results with RESULT_OK are used, so a cancelled picker adds nothing.
        if (requestCode == REQUEST_SELECT_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                val files = Album.parseResult(data!!)
                viewModel.addPhotos(files)
            }
        }
    }

    // Shows the free-text field only for "other" types, then rebinds the grid.
    private fun showCargo(cargo: String) {
        if (isOtherCargo(cargo)) {
            requireView().et_cargo_name.visible()
            requireView().divider2.visible()
            requireView().et_cargo_name.requestFocus()
            // The watcher is removed during setText so that filling the field in code does not
            // write back into viewModel.cargo; it is added again right after.
            requireView().et_cargo_name.removeTextChangedListener(otherWatcher)
            // The literal "其它" itself is not copied into the field, which leaves it empty for the
            // user to type a name.
            if (cargo != "其它") {
                requireView().et_cargo_name.setText(cargo)
            }
            requireView().et_cargo_name.addTextChangedListener(otherWatcher)
        } else {
            requireView().et_cargo_name.gone()
            requireView().et_cargo_name.clearFocus()
            requireView().divider2.gone()
        }
        // A full rebind is needed because each button's selected state is computed by the
        // predicate at bind time and is not stored per item.
        cargoAdapter.notifyDataSetChanged()
    }


    // Returns this, so it can be chained onto newInstance.
    fun setOnDismissListener(listener: (String, Boolean) -> Unit): BackupPhotoDialog {
        this.onDismissListener = listener
        return this
    }

    // Renders each cargo type as a plain Button; the owner reads clicks through onButtonClick and
    // supplies the selection rule.
    private class ChooseTypeAdapter(
        val items: List<String>,
        val selectedPredicate: (String) -> Boolean
    ) : RecyclerView.Adapter<BaseViewHolder>() {

        var onButtonClick: ((String) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val button = Button(parent.context)
            // Vertical padding is 5dp; the margins are 10dp horizontally and 5dp vertically.
            val padding = dip2px(5f)
            val margin = dip2px(5f)
            button.setTextColor(
                color(R.color.font_color_gray, R.color.font_color_blue)
            )
            button.background = drawable(R.drawable.selector_option_bg_f6f6f6_to_e8f1fc)
            button.gravity = Gravity.CENTER
            button.textSize = 15f
            button.setPadding(0, padding, 0, padding)
            val layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(
                margin * 2,
                margin,
                margin * 2,
                margin
            )
            // This fixed 30dp height replaces the WRAP_CONTENT height set above.
            layoutParams.height = dip2px(30f)
            button.layoutParams = layoutParams
            return BaseViewHolder(button)
        }

        private fun createBackground(): Drawable {
            return RoundDrawable.Builder()
                .bgColor(colorInt(0xfff3f3f3.toInt(), 0xfff2faff.toInt()))
                .radius(dip2px(2f))
                .build()
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            (holder.itemView as Button).apply {
                text = items[position]
                // Set on every bind, so the highlighted button changes after notifyDataSetChanged.
                isSelected = selectedPredicate(items[position])
                // The listener is replaced on each bind, and since items never changes, the
                // captured position always points at the right entry.
                setOnClickListener {
                    onButtonClick?.invoke(items[position])
                }
            }

        }

        override fun getItemCount(): Int = items.size
    }
}
