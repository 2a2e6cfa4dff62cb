/*
 * Runs an ID card check screen where the user types a real name and card number and photographs
 * both sides of the card. Each photo goes to a new temp file whose path is passed to an external
 * camera activity. When that activity returns, the image is shown with Glide and handed to the
 * shared view model. Text edits flow into the view model as they happen. Observers on its status
 * data drive the result icons, the error tip, the next-step colour, a confirmation dialog and
 * navigation.
 */
package com.eltara.courier.user.setting.auth

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.baidu.ocr.ui.camera.CameraActivity
import com.bumptech.glide.Glide
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.SimpleTextWatcher
import com.eltara.courier.databinding.UserAuthCheckCardBinding
import com.eltara.widget.dialog.EnsureIdInfoDialog
import java.io.File

class CheckIDCardFragment : Fragment() {

    /**
     * Fetched from the hosting activity in onCreate, so it is ready before onViewCreated reads
     * from it.
     */
    private lateinit var viewModel: IDAuthViewModel

    private lateinit var binding: UserAuthCheckCardBinding

    /**
     * Set just before the camera is launched and read back in onActivityResult, because the photo
     * is loaded from this path rather than from the returned intent.
     */
    private var frontFile: File? = null
    private var backFile: File? = null

    companion object {
        /**
         * PHOTO_* pick the side inside takePhoto, while REQUEST_CODE_* are matched in
         * onActivityResult; PHOTO_BACK and REQUEST_CODE_FRONT share the value 1 but are never
         * compared with each other.
         */
        private const val PHOTO_FRONT = 0
        private const val PHOTO_BACK = 1

        private const val REQUEST_CODE_FRONT = 1
        private const val REQUEST_CODE_BACK = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring the paths lets a camera result that arrives after the fragment is recreated
        // still find its file.
        if (savedInstanceState != null) {
            frontFile = savedInstanceState.getSerializable("file_front") as? File
            backFile = savedInstanceState.getSerializable("file_back") as? File
        }
        val activity = requireActivity()
        viewModel = activity.getViewModel(IDAuthViewModel::class.java)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("file_front", frontFile)
        outState.putSerializable("file_back", backFile)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UserAuthCheckCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        // setText here fires the watchers added in initView, so the trimmed values are written
        // straight back to the view model.
        binding.edtInputName.setText(viewModel.getRealName())
        binding.edtInputNumber.setText(viewModel.getCardNumber())

        // A failed front check shows both the fail icon and the error tip, and a later success
        // hides the tip again.
        viewModel.frontRecStatus.observe(viewLifecycleOwner, NoNullObserver {
            if (it) {
                binding.ivStatusFront.visible()
                binding.ivStatusFront.setImageResource(R.drawable.id_re_suc)
                binding.tvTipError.visibility = View.GONE
            } else {
                binding.tvTipError.visible()
                binding.ivStatusFront.visible()
                binding.ivStatusFront.setImageResource(R.drawable.id_re_fail)
            }
        })


        // On this event the view model's current name and number replace whatever the user typed,
        // and the dialog then shows the same values.
        viewModel.evenConfirmFront.observe(viewLifecycleOwner, EventObserver {
            binding.edtInputName.setText(viewModel.getRealName())
            binding.edtInputNumber.setText(viewModel.getCardNumber())
            showEnsureDialog(viewModel.getRealName(), viewModel.getCardNumber())
        })

        viewModel.backRecStatus.observe(viewLifecycleOwner, NoNullObserver {
            if (it) {
                binding.ivStatusBack.visible()
                binding.ivStatusBack.setImageResource(R.drawable.id_re_suc)
            } else {
                binding.ivStatusBack.visible()
                binding.ivStatusBack.setImageResource(R.drawable.id_re_fail)
            }
        })

        // Only the background colour changes here; the click handler set in initView stays active
        // either way.
        viewModel.enableNextStep.observe(viewLifecycleOwner, NoNullObserver {
            if (it) {
                binding.tvNextStep.setBackgroundColor(color(com.eltara.courier.user.R.color.orange_FC8724))
            } else {
                binding.tvNextStep.setBackgroundColor(color(com.eltara.courier.user.R.color.grey_bebebe))
            }
        })

        viewModel.eventNextStep.observe(viewLifecycleOwner, EventObserver {
            Navigation.findNavController(view).navigate(R.id.upload_pic)
        })

    }

    /**
     * The block passed to PermissionTools.request builds the camera intent. The millisecond
     * timestamp gives every shot a new file name, and the matching field is overwritten with that
     * path before launching.
     */
    private fun takePhoto(site: Int) {
        PermissionTools.request(
            this,
            arrayOf(Manifest.permission.CAMERA)
        ) {
            val intent = Intent(context, CameraActivity::class.java)
            when (site) {
                PHOTO_FRONT -> {
                    frontFile =
                        File(FileSystem.getTempDir(), "identity_front_${System.currentTimeMillis()}.jpeg")
                    intent.putExtra("outputFilePath", frontFile!!.absolutePath)
                    intent.putExtra(
                        "contentType",
                        "IDCardFront"
                    )
                    startActivityForResult(intent, REQUEST_CODE_FRONT)
                }
                PHOTO_BACK -> {
                    backFile =
                        File(FileSystem.getTempDir(), "identity_back_${System.currentTimeMillis()}.jpeg")
                    intent.putExtra("outputFilePath", backFile!!.absolutePath)
                    intent.putExtra(
                        "contentType",
                        "IDCardBack"
                    )
                    startActivityForResult(intent, REQUEST_CODE_BACK)
                }
            }
        }

    }

    /**
     * Created as fields so each watcher is built once per fragment instance, and each one trims
     * the text before storing it.
     */
    private val realNameTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            viewModel.setRealName(s.toString().trim())
        }
    }

    private val cardNumberTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            viewModel.setCardNumber(s.toString().trim())
        }
    }

    private fun initView() {
        binding.edtInputName.addTextChangedListener(realNameTextWatcher)
        binding.edtInputNumber.addTextChangedListener(cardNumberTextWatcher)

        binding.ivCardFront.setOnClickListener {
            takePhoto(PHOTO_FRONT)
        }

        binding.ivCardBack.setOnClickListener {
            takePhoto(PHOTO_BACK)
        }

        binding.tvNextStep.setOnClickListener {
            // realNameAuth is called on every click, whatever the current enableNextStep value.
            viewModel.realNameAuth()
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // A cancelled capture, or one that returns no intent, leaves the previous preview and
        // recognition state untouched.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }

        when (requestCode) {
            REQUEST_CODE_FRONT -> {
                // The file may be null if no capture was started for this side, and in that case
                // nothing is loaded.
                frontFile?.let {
                    Glide.with(this).load(it).into(binding.ivCardFront)
                    viewModel.recCardFront(it)
                }
            }
            REQUEST_CODE_BACK -> {
                backFile?.let {
                    Glide.with(this).load(it).into(binding.ivCardBack)
                    viewModel.recCardBack(it)
                }
            }
            else -> Unit
        }
    }

    private fun showEnsureDialog(name: String, number: String) {
        // Skips the dialog when the fragment is not attached, because requireActivity would throw.
        activity ?: return
        EnsureIdInfoDialog(requireActivity()).apply {
            setName(name)
            setNumber(number)
            setWidthScale(0.875f)
        }.show()
    }

}
