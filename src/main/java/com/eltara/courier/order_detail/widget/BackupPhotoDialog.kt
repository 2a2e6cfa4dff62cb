/*
 * Shows a dialog where the user picks a cargo type from a three-column button grid, typing a
 * custom name when the "其它" type is chosen, and manages a grid of photos added by camera or
 * gallery. State lives in BackupPhotoViewModel. Arguments go to its start call in onCreate, photo
 * changes come back through photosLiveData into the photo adapter, and cargo is written by button
 * clicks and the text watcher. On confirm, eventDismiss reports cargo and whether photos exist to
 * the dismiss listener. The camera target path is kept in saved state so a capture survives
 * recreation.
 */
package com.eltara.courier.order_detail.widget

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.AppRouter
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.drawable
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.orDef
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.SimpleTextWatcher
import com.eltara.courier.base.widget.ActionSheet
import com.eltara.courier.databinding.FragmentBackupPhotoDialogBinding
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.album.api.widget.Widget
import java.io.File

class BackupPhotoDialog : BaseVBDialogFragment<FragmentBackupPhotoDialogBinding>() {

    companion object {

        private const val PIC_COUNT_MAX = 5
        private const val REQUEST_CODE_TAKE_PIC = 300

        /**
         * The three argument keys are read back under the same names in onCreate, so renaming one
         * needs both places changed.
         */
        fun newInstance(expId: String, cargo: String, urls: List<String>): BackupPhotoDialog {
            val extra = Bundle().apply {
                putStringArrayList("extra_data", ArrayList(urls))
                putString("extra_data2", cargo)
                putString("extra_data3", expId)
            }
            return BackupPhotoDialog().apply { arguments = extra }
        }

    }

    private lateinit var viewModel: BackupPhotoViewModel
    /**
     * Reads through to the view model, so selectedPredicate and the dismiss callback always see
     * the latest value, including text typed into the custom field.
     */
    private val cargo get() = viewModel.cargo
    /**
     * Camera target file. It is set just before navigating to the camera, read in onActivityResult
     * and written to saved state so the result can still be matched after recreation.
     */
    private var photoFile: File? =
        null

    private var onDismissListener: ((cargo: String, hasPic: Boolean) -> Unit)? = null

    /**
     * When isOtherCargo reports a custom name, the "其它" button is the one highlighted, so it stays
     * selected while the user types in the field.
     */
    private val selectedPredicate: (String) -> Boolean = {
        it == if (BackupPhotoViewModel.isOtherCargo(cargo)) "其它" else cargo
    }
    private val cargoAdapter: ChooseTypeAdapter by lazy {
        ChooseTypeAdapter(BackupPhotoViewModel.ITEMS_CARGO.toList(), selectedPredicate)
    }
    private val photoAdapter: PhotoListAdapter by lazy { PhotoListAdapter(PIC_COUNT_MAX) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(BackupPhotoViewModel::class.java)
        // Restores the pending camera file, since the dialog may be recreated while the camera
        // screen is in front.
        photoFile = savedInstanceState?.getString("photo_file")?.let { File(it) }
        val extra = arguments ?: Bundle()
        val photos =
            extra.getStringArrayList("extra_data")
                ?: listOf()
        val cargoType =
            extra.getString("extra_data2").orDef(BackupPhotoViewModel.ITEMS_CARGO[0])
        val expId = extra.getString("extra_data3") ?: ""

        viewModel.start(expId, photos, cargoType)
        // Observed with the fragment as owner, not the view, because this runs before any view
        // exists. RUNNING shows progress with its message or empty text; any other status hides
        // it.
        viewModel.globalLoading.observe(this, EventObserver {
            if (it.status == Status.RUNNING) showProgress(it.msg ?: "") else hideProgress()
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written when no capture has been started.
        photoFile?.let { outState.putString("photo_file", it.absolutePath) }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBackupPhotoDialogBinding {
        return FragmentBackupPhotoDialogBinding.inflate(layoutInflater)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.rvCargo.layoutManager = GridLayoutManager(context, 3)
        // A tap stores the choice in the view model first, then showCargo redraws the input field
        // and rebinds every button so the highlight moves.
        cargoAdapter.onButtonClick = { cargo: String ->
            viewModel.cargo = cargo
            showCargo(cargo)
        }
        viewBind.rvCargo.adapter = cargoAdapter

        viewBind.rvPhotos.layoutManager = GridLayoutManager(context, 5)
        viewBind.rvPhotos.adapter = photoAdapter
        photoAdapter.onPhotoClickListener = { showPhoto(it) }
        photoAdapter.onPhotoDeleteListener = { viewModel.deletePhoto(it) }
        photoAdapter.onPhotoAddListener = { getPhotoWay() }

        viewBind.tvOk.setOnClickListener { viewModel.confirm() }
        viewBind.tvCancel.setOnClickListener { dismiss() }

        // Draws the initial cargo state before any click or text change happens.
        showCargo(viewModel.cargo)

        viewModel.photosLiveData.observe(viewLifecycleOwner, Observer {
            photoAdapter.replaceData(it)
        })

        viewModel.eventDismiss.observe(viewLifecycleOwner, EventObserver {
            // hasPic reflects the adapter's data, which is whatever photosLiveData last delivered.
            onDismissListener?.invoke(viewModel.cargo, photoAdapter.data.isNotEmpty())
            dismiss()
        })
    }

    /**
     * 展开照片页面
     */
    private fun showPhoto(photo: PhotoListItem) {
        // The gallery opens at the tapped photo's position within the full list.
        val addIndex = photoAdapter.data.indexOf(photo)
        val paths = photoAdapter.data.mapTo(ArrayList()) {
            // A local path is preferred over the remote URL, matching how selectPic builds its
            // checked list.
            it.localPath ?: it.remoteUrl
        }
        Album.gallery(context)
            .checkedList(ArrayList(paths))
            .checkable(true)
            .currentPosition(addIndex)
            .widget(
                Widget.newDarkBuilder(context)
                    .toolBarColor(color(R.color.colorPrimary))
                    .statusBarColor(color(R.color.colorPrimaryDark))
                    .navigationBarColor(color(R.color.colorPrimaryDark))
                    .title("图片预览").build())
            .start()
    }

    /**
     * 选择拍照或者从相册选择
     */
    private fun getPhotoWay() {
        ActionSheet()
            .actionItems(listOf("拍照", "从相册选择"))
            .actionClickListener { _, actionPos ->
                if (actionPos == 0) {
                    startTakePic()
                } else if (actionPos == 1) {
                    selectPic()
                }
            }.show(childFragmentManager, null)
    }

    /**
     * 跳转至拍照页面
     */
    private fun startTakePic() {
        // The file is created only after camera permission is granted, and the timestamp gives
        // every capture a new name in the temp dir.
        PermissionTools.request(this, arrayOf(Manifest.permission.CAMERA)) {
            photoFile =
                File(FileSystem.getTempDir(), "backup_photo_${System.currentTimeMillis()}.jpeg")
            AppRouter.navToTakePhoto(this, photoFile!!, REQUEST_CODE_TAKE_PIC)
        }
    }

    /**
     * 跳转至相册
     */
    private fun selectPic() {
        // Counts photos that did not come from the gallery: remote ones and camera captures in the
        // temp dir. For example, one remote photo and one capture give offset 2, so selectCount is
        // 5 − 2 = 3.
        val offset = photoAdapter.data.count {
            (it.remoteUrl != null) ||
                    (it.localPath?.contains(FileSystem.getTempDir().path) == true)
        }
        val selectCount = PIC_COUNT_MAX - offset

        // Every current photo is passed as already checked, using the same local-then-remote path
        // choice as showPhoto.
        val checkedList = photoAdapter.data.map {
            AlbumFile().apply {
                path = it.localPath ?: it.remoteUrl
            }
        }

        Album.album(context)
            .multipleChoice()
            .selectCount(selectCount)
            .checkedList(ArrayList(checkedList))
            .widget(
                Widget.newLightBuilder(context)
                    .toolBarColor(color(R.color.colorPrimary))
                    .statusBarColor(color(R.color.colorPrimaryDark))
                    .navigationBarColor(color(R.color.colorPrimaryDark))
                    .title("图片选择")
                    .build())
            .onResult {
                // Selected paths go to addPhotos; how they merge with the existing list is decided
                // there.
                viewModel.addPhotos(it.map { it.path })
            }.start()

    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture or another request code leaves the list unchanged even though
        // photoFile is set.
        if (requestCode == REQUEST_CODE_TAKE_PIC && resultCode == Activity.RESULT_OK) {
            photoFile?.let { viewModel.addPhotos(listOf(it.absolutePath)) }
        }
    }

    /**
     * 显示选择的货物类型，选择“其它”的时候展开输入框
     */
    private fun showCargo(cargo: String) {
        if (BackupPhotoViewModel.isOtherCargo(cargo)) {
            viewBind.etCargoName.visible()
            viewBind.divider2.visible()
            viewBind.etCargoName.requestFocus()
            // The watcher is detached during setText so the programmatic text does not write back
            // into cargo, then attached again.
            viewBind.etCargoName.removeTextChangedListener(otherWatcher)
            // A custom name is put back into the field; when cargo is exactly "其它" the field keeps
            // whatever text it already has.
            if (cargo != "其它") {
                viewBind.etCargoName.setText(cargo)
            }
            viewBind.etCargoName.addTextChangedListener(otherWatcher)
        } else {
            viewBind.etCargoName.gone()
            viewBind.etCargoName.clearFocus()
            viewBind.divider2.gone()
        }
        // Rebinds every button so selectedPredicate is evaluated again for the new cargo.
        cargoAdapter.notifyDataSetChanged()
    }

    /**
     * Initialized as a property when the dialog is constructed, so it exists before showCargo
     * first uses it in onViewCreated.
     */
    private val otherWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            s ?: return
            // Every edit replaces cargo with the trimmed text, so a surrounding space never
            // reaches the dismiss callback.
            viewModel.cargo = s.trim().toString()
        }
    }

    /**
     * 关闭时回调货物类型以及是否有照片
     * @param listener 回调
     */
    fun setOnDismissListener(listener: (cargo: String, hasPic: Boolean) -> Unit): BackupPhotoDialog {
        // Returns the dialog so it can be chained after newInstance.
        this.onDismissListener = listener
        return this
    }

    //===== 货物选择的列表 ======
    private class ChooseTypeAdapter(
        val items:
        List<String>, val selectedPredicate: (String) -> Boolean
    ) :
        RecyclerView.Adapter<BaseViewHolder>() {

        /**
         * Assigned by the dialog in onViewCreated; taps before that do nothing.
         */
        var onButtonClick: ((String) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // Item views are plain buttons built in code, with no layout file.
            val button = Button(parent.context)
            val paddingSmall = dip2px(5f)
            val paddingBig = dip2px(5f)
            button.setTextColor(
                color(
                    R.color.font_color_gray,
                    R.color.font_color_blue
                )
            )
            button.background = drawable(R.drawable.selector_option_bg_f6f6f6_to_e8f1fc)
            button.gravity = Gravity.CENTER
            button.textSize = 15f
            button.setPadding(0, paddingSmall, 0, paddingSmall)

            // Width -1 fills the column and height -2 wraps content, but the height is then fixed
            // to 30dp. Side margins are twice the vertical ones.
            val lp = RecyclerView.LayoutParams(-1, -2)
            lp.setMargins(paddingBig * 2, paddingBig, paddingBig * 2, paddingBig)
            lp.height = dip2px(30f)
            button.layoutParams = lp
            return BaseViewHolder(button)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val button = holder.itemView as Button
            button.text = items[position]
            // The selected state is recomputed on every bind, so notifyDataSetChanged is enough to
            // move the highlight.
            button.isSelected = selectedPredicate(items[position])
            button.setOnClickListener {
                // The position is captured at bind time; the item list never changes, so it stays
                // valid.
                onButtonClick?.invoke(items[position])
            }
        }

        override fun getItemCount() = items.size
    }

    override val style: Int get() = 0

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

}
