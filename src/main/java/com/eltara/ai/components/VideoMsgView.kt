/*
 * Renders a chat message bubble with optional text above and below a 180dp video. The video starts
 * paused behind a dark overlay with a play icon. One ExoPlayer is built in the AndroidView factory
 * and stored in the exoPlayer state, so the tap handlers and the disposal effect can reach it. It
 * is released when the composable leaves composition. The isPlaying state decides whether the
 * overlay is drawn: tapping the overlay starts playback and hides it, tapping the video pauses and
 * shows it again, and reaching the end of the media shows it too.
 */
package com.eltara.ai.components

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.eltara.ai.model.AllBody
import com.eltara.ai.vm.AIViewModel
import com.eltara.courier.R

@Composable
fun VideoMsgView(videoMsgBody: AllBody, model: AIViewModel = viewModel()) {
    // 是否播放
    var isPlaying by remember {
        mutableStateOf(false)
    }

    // Holds the player created in the factory; it is null before the factory runs and after
    // disposal, which is why every use goes through a safe call.
    var exoPlayer by remember {
        mutableStateOf<Player?>(null)
    }

    val context = LocalContext.current

    // Keyed on Unit, so the release runs once, when the view leaves composition, and not on each
    // recomposition.
    DisposableEffect(Unit) {
        onDispose {
            exoPlayer?.release()
            exoPlayer = null
        }
    }

    // The bottom-start corner is 0dp while the other three are rounded, giving the bubble a square
    // tail corner.
    Column(
        modifier = Modifier
            .background(Color(0xFFF5F6F8), RoundedCornerShape(10.dp, 10.dp, 10.dp, 0.dp))
            .padding(10.dp)
    ){
        // The text is drawn only for non-null, non-empty content, but the 15dp spacer below is
        // added either way.
        if (videoMsgBody.content?.isNotEmpty() == true) {
            Text(text = videoMsgBody.content!!, color = Color(0xFF001A32), fontSize = 15.sp, fontWeight = FontWeight(500))
        }

        Spacer(modifier = Modifier.height(15.dp))

        Box(
            modifier = Modifier
                .defaultMinSize(minHeight = 180.dp)
                .align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.Center
        ){

            // The factory runs when the view is first created, so one player is built per
            // instance, not per recomposition. Preparing with playWhenReady false buffers the
            // media without starting it. RESIZE_MODE_FIXED_HEIGHT keeps the 180dp height and takes
            // the width from the video's aspect ratio.
            AndroidView(
                factory = {
                    // 视频view
                    val videoView = PlayerView(it)
                    // 播放内核
                    val player = ExoPlayer.Builder(context).build()

                    val mediaItem = MediaItem.fromUri(Uri.parse(videoMsgBody.videourl))
                    player.setMediaItem(mediaItem)
                    player.prepare()

                    videoView.useController = false
                    player.playWhenReady = false
                    player.addListener(object : Player.Listener {
                        override fun onPlaybackStateChanged(playbackState: Int) {
                            // Reaching the end flips the state back, so the overlay and play icon
                            // reappear.
                            if (playbackState == Player.STATE_ENDED) isPlaying = false
                        }
                    })
                    videoView.player = player
                    videoView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                    exoPlayer = videoView.player
                    videoView
                },
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .height(180.dp)
                    .clickable {
                        // This is reached only while playing, because the overlay sits on top and
                        // takes taps otherwise. It sets isPlaying to false and pauses, bringing
                        // the overlay back.
                        isPlaying = !isPlaying
                        exoPlayer?.pause()
                    }
            )

            // Drawn as a later child of the Box, so it covers the video and receives taps while
            // paused or finished.
            if (!isPlaying) {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .background(Color(0x99000000), RoundedCornerShape(10.dp))
                        .fillMaxWidth()
                        .height(180.dp)
                        .clickable {
                            isPlaying = !isPlaying
                            // A finished video is rewound to position 0 before play(), so it
                            // restarts from the beginning.
                            if (exoPlayer?.playbackState == Player.STATE_ENDED) exoPlayer?.seekTo(0)
                            exoPlayer?.play()
                        }
                ) {

                    Image(
                        painter = painterResource(R.drawable.icon_play),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp)
                    )
                }
            }

        }

        // Both the footer spacer and its text are skipped when footContent is null or empty.
        if (videoMsgBody.footContent?.isNotEmpty() == true) {
            Spacer(modifier = Modifier.height(10.dp))
            Text(text = videoMsgBody.footContent!!, color = Color(0xFF001A32), fontSize = 15.sp, fontWeight = FontWeight(500))
        }
    }
}
