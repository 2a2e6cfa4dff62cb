/*
 * Lets the user supply an identity-authentication photo, either taken with the camera or picked
 * from the album, and passes the file to the activity-scoped IDAuthViewModel. Until a photo
 * arrives, a looping auto-scrolling pager with a progress indicator is shown. onActivityResult
 * routes each request code to showPhoto, which replaces the pager with the image. photoFile is set
 * by startTakePic before the camera opens and read back when the result returns.
 */
package com.eltara.courier.user.setting.auth

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.udesk.UdeskUtil

import com.bumptech.glide.Glide
import com.eltara.courier.AlbumIntent
import com.eltara.courier.AppRouter
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.showSingleSelectDialog
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.databinding.UserAuthUploadInfoBinding
import com.tmall.ultraviewpager.UltraViewPager

import java.io.File

class UploadPhotoFragment : Fragment() {

    companion object {
        /**
         * The two request codes let onActivityResult tell a camera result from an album result.
         */
        private const val REQUEST_CODE_TAKE_PIC: Int = 0
        private const val REQUEST_CODE_CHOOSE_PIC: Int = 1
    }

    private lateinit var binding: UserAuthUploadInfoBinding
    /**
     * Stays null until a capture or pick sets it, so a camera result arriving with null is
     * ignored.
     */
    private var photoFile: File? = null
    private lateinit var viewModel: IDAuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity means other fragments of the same activity get this same view
        // model instance.
        viewModel = getViewModel(requireActivity(), IDAuthViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserAuthUploadInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
        binding.llGetPhoto.setOnClickListener {
            context?.let {
                // Dialog index 0 starts the camera and index 1 opens the album.
                it.showSingleSelectDialog("请选择", arrayOf<CharSequence>("拍照", "选择照片")) { which, _ ->
                    when (which) {
                        0 -> startTakePic()
                        1 -> startChoosePic()
                    }
                }
            }
        }
        binding.btnComplete.setOnClickListener {
            viewModel.uploadPhotos()
        }
    }

    private fun initViewPager() {
        binding.viewpager.apply {
            setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
            val adapter = UltraPagerAdapter()
            setAdapter(adapter)
            // Infinite ratio plus looping lets the pager wrap, and auto scroll advances every 5000
            // ms.
            setInfiniteRatio(100)
            setInfiniteLoop(true)
            setAutoScroll(5000)
            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // Alternates the indicator between 1 and 2, so position 4 gives 1 and position
                    // 5 gives 2.
                    binding.pvScroll.setProgress(position % 2 + 1)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        }
    }

    override fun onDestroyView() {
        // Auto scroll is stopped so it does not keep running after the view is torn down.
        binding.viewpager.disableAutoScroll()
        super.onDestroyView()
    }

    fun startChoosePic() {
        AlbumIntent.nav2Album(this, REQUEST_CODE_CHOOSE_PIC)
    }

    fun startTakePic() {
        PermissionTools.request(this, arrayOf(Manifest.permission.CAMERA)) {
            // The timestamp gives each capture a distinct file name in the temp directory.
            photoFile = File(FileSystem.getTempDir(), "human_with_card_${System.currentTimeMillis()}.jpeg")
            AppRouter.navToTakePhoto(this, photoFile!!, REQUEST_CODE_TAKE_PIC)
        }
    }

    private fun showPhoto(file: File) {
        viewModel.setHumanCardFile(file)
        gone(binding.viewpager)
        // Looping is switched off because the pager is hidden once a photo is shown.
        binding.viewpager.setInfiniteLoop(false)
        gone(binding.pvScroll)
        visible(binding.ivPhoto)
        Glide.with(this)
                .load(file)
                .into(binding.ivPhoto)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave the current state untouched.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_TAKE_PIC -> {
                val photoFile = photoFile ?: return
                showPhoto(photoFile)
            }
            REQUEST_CODE_CHOOSE_PIC -> {
                data?.data?.let {
                    val filePath = UdeskUtil.getFilePath(context, it)
                    // A path that cannot be resolved leaves the pager in place and shows nothing.
                    if (TextUtils.isEmpty(filePath)) return
                    photoFile = File(filePath)
                    showPhoto(photoFile!!)
                }
            }
        }
    }

}
