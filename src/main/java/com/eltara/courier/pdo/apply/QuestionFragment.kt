/*
 * Builds each page from the activity-scoped QuestionViewModel at the position stored in its
 * arguments, then fills the texts. It binds a MediaPlayer for the question's voice resource to the
 * MediaController through an adapter object. The fragment drives the controller's state by calling
 * onStart, onPause, onComplete and onError after the matching player events. Playback is paused in
 * onPause and the player is released in onDestroyView, so leaving the page stops the sound and
 * frees the player.
 */
package com.eltara.courier.pdo.apply

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.widget.MediaController
import com.eltara.courier.databinding.PdoQuestionFragmentBinding
import com.eltara.courier.pdo.apply.viewmodel.QuestionViewModel

/**
 * One question of the service-standard quiz (page [position] of QuestionActivity): the question
 * with its voice clip, and the two answers. The right answer moves on to the next question.
 */
class QuestionFragment : Fragment() {

    companion object {
        private const val ARG_POSITION = "position"

        /**
         * The position travels in the arguments bundle so it survives the system recreating the
         * fragment through its no-argument constructor.
         */
        fun newInstance(position: Int): QuestionFragment = QuestionFragment().apply {
            arguments = Bundle().apply { putInt(ARG_POSITION, position) }
        }
    }

    private lateinit var viewBind: PdoQuestionFragmentBinding
    private var player: MediaPlayer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBind = PdoQuestionFragmentBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is the activity's, so every page reads the same question list.
        val viewModel = requireActivity().getViewModel(QuestionViewModel::class.java)
        // A missing bundle or key falls back to 0, the first question.
        val position = arguments?.getInt(ARG_POSITION, 0) ?: 0
        val question = viewModel.getQuestion(position)

        viewBind.tvApplyTitle.text = viewModel.applyTitle
        viewBind.tvTitle.text = question.title
        viewBind.tvDesc.text = question.detail
        viewBind.tvTrue.text = question.positiveText
        viewBind.tvFalse.text = question.negativeText

        viewBind.layoutTrue.setOnClickListener {
            (activity as? QuestionActivity)?.nextQuestion()
        }
        viewBind.layoutFalse.setOnClickListener {
            toast("回答错误，请重新选择")
        }

        initPlayer(question.voiceUrl)
    }

    private fun initPlayer(voiceRes: Int) {
        // MediaPlayer.create returns null when the resource cannot be prepared, instead of
        // throwing.
        val mediaPlayer = MediaPlayer.create(requireContext(), voiceRes)
        if (mediaPlayer == null) {
            // The clip could not be opened: the controller stays in its stopped state.
            viewBind.mediaController.onError()
            return
        }
        player = mediaPlayer
        mediaPlayer.setOnCompletionListener { viewBind.mediaController.onComplete() }
        // Returning true marks the error as handled, so the player does not go on to call the
        // completion listener as well.
        mediaPlayer.setOnErrorListener { _, _, _ ->
            viewBind.mediaController.onError()
            true
        }
        viewBind.mediaController.setMediaPlayer(object : MediaController.MediaPlayerControl {
            override fun start() {
                mediaPlayer.start()
                viewBind.mediaController.onStart()
            }

            override fun pause() {
                mediaPlayer.pause()
                viewBind.mediaController.onPause()
            }

            // duration and currentPosition are in milliseconds and are widened to Long for the
            // controller.
            override fun getDuration(): Long = mediaPlayer.duration.toLong()

            override fun getCurrentPosition(): Long = mediaPlayer.currentPosition.toLong()

            override fun seekTo(pos: Int) {
                mediaPlayer.seekTo(pos)
            }

            override fun isPlaying(): Boolean = mediaPlayer.isPlaying

            // canPause and canStart are opposite readings of isPlaying, so the controller offers
            // exactly one of the two actions at a time.
            override fun canPause(): Boolean = mediaPlayer.isPlaying

            override fun canStart(): Boolean = !mediaPlayer.isPlaying
        })
    }

    override fun onPause() {
        super.onPause()
        // Only a clip that is playing is paused. The controller is told as well, so its play/pause
        // state stays in step.
        player?.let {
            if (it.isPlaying) {
                it.pause()
                viewBind.mediaController.onPause()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player's listeners reference viewBind, so the player is released with the view.
        // Nulling the field keeps a released player from being used by onPause before initPlayer
        // sets a new one.
        player?.release()
        player = null
    }
}
