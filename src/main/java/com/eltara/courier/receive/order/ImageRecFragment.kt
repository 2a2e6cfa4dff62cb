/*
 * Lets the user collect up to ten photos from a camera screen and submit them for recognition,
 * with the path list held in an ImageRecViewModel obtained through the host activity. The grid
 * only mirrors the view model's imagePaths LiveData. Adding, deleting and starting recognition all
 * go through the view model rather than the adapter. A new photo takes this path: the add tile
 * checks the limit, permissions are requested, takePhoto launches the camera, and onActivityResult
 * hands the remembered file path to addImage, which then reaches the grid through the observer.
 */
package com.eltara.courier.receive.order

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.baidu.ocr.ui.camera.CameraActivity
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.databinding.ImageRecFragmentBinding
import com.eltara.util.SpannableUtil
import java.io.File

class ImageRecFragment : Fragment() {

    companion object{
        private const val REQUEST_CODE_TAKE_PHOTO = 0x1
    }

    private lateinit var viewBind: ImageRecFragmentBinding
    private lateinit var shareViewModel: ImageRecViewModel
    private val imageAdapter: ImageAdapter by lazy {  ImageAdapter()}
    /**
     * Holds the output file between takePhoto and onActivityResult, because the result Intent is
     * not read for the path.
     */
    private var file: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched in onCreate so it is ready before onViewCreated registers click handlers and the
        // observer.
        shareViewModel = requireActivity().getViewModel(ImageRecViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBind = ImageRecFragmentBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Three columns: with four images plus the add tile, the grid shows two rows of three and
        // two cells.
        viewBind.rvImage.layoutManager = GridLayoutManager(context, 3)
        viewBind.rvImage.adapter = imageAdapter

        viewBind.btnStartRec.setOnClickListener {
            // Checks the view model's list, not the adapter, so the trailing add tile never counts
            // as an image.
            if (shareViewModel.imagePathList.isEmpty()){
                toast("请先添加图片")
            }else{
                shareViewModel.startRec()
            }
        }

        val builder = SpannableStringBuilder("添加图片时，请框选出含有收件人信息的图像区域。")
        builder.append(SpannableUtil.color(color(com.eltara.courier.receive.R.color.font_color_orange),"（一次最多识别10张）"))
        viewBind.tvTip.text = builder
        // Tied to viewLifecycleOwner so the observer goes away with the view. A null list becomes
        // empty, which leaves only the add tile.
        shareViewModel.imagePaths.observe(viewLifecycleOwner){
            imageAdapter.submitList(it?: emptyList())
        }
    }


    /**
     * Layout id 0 is passed because onCreateDefViewHolder picks the real layout from the view
     * type.
     */
    private inner class ImageAdapter : DiffAdapter<String>(0) {

        // One extra trailing item for the add-image button
        override fun getItemCount(): Int {
            return super.getItemCount() + 1
        }

        override fun getDefItemViewType(position: Int): Int {
            return 0
        }

        override fun getItemViewType(position: Int): Int {
            // The slot one past the data is the add tile. For example, with three images,
            // positions 0 to 2 get type 0 and position 3 gets type 1.
            return if (position == data.size) 1 else super.getItemViewType(position)
        }

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val layoutId =
                if (viewType == 1) R.layout.image_rec_image_item_add else R.layout.image_rec_image_item
            return BaseViewHolder(mLayoutInflater.inflate(layoutId, parent, false))
        }

        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun convert(holder: BaseViewHolder, imagePath: String?) {
            when (holder.itemViewType) {
                0 -> {
                    val ivImage = holder.getView<ImageView>(R.id.iv_image)
                    val ivDelete = holder.getView<ImageView>(R.id.iv_delete)
                    ivImage.load(imagePath ?: "")
                    ivImage.setOnClickListener {
                        // Shown through childFragmentManager so the preview dialog belongs to this
                        // fragment.
                        ImagePopupDialog().setImagePath(imagePath ?:"").show(childFragmentManager,null)
                    }
                    ivDelete.setOnClickListener {
                        shareViewModel.removeImage(imagePath ?: "")
                    }
                }
                1 -> {
                    holder.itemView.setOnClickListener {
                        // data.size counts images only. The cap of ten matches the tip text shown
                        // above the grid.
                        if (data.size >= 10){
                            toast("一次最多识别10个")
                        }else{
                            // The camera opens only from the callback that PermissionTools runs
                            // after the request.
                            PermissionTools.request(this@ImageRecFragment,PermissionTools.getPermissionCameraAndStorage()){
                                takePhoto()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun takePhoto() {
        val intent = Intent(context, CameraActivity::class.java)
        // The timestamp name gives each shot its own file in the app cache directory.
        var file = File(FileSystem.getAppCacheDir(), "${System.currentTimeMillis()}.jpg")
        this.file = file
        intent.putExtra("outputFilePath", file.absolutePath)
        intent.putExtra("showLatestPhoto",true)
        intent.putExtra("contentType", "general")
        startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed capture adds nothing. The stored file is then overwritten on the
        // next attempt.
        if (resultCode != RESULT_OK) return
        if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
            // Only the path is added. The grid refreshes when the view model publishes the new
            // list.
            file.let {
                if(it != null && it.absolutePath.isNullOrEmpty().not())
                    shareViewModel.addImage(it.absolutePath)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

}
