/*
 * Runs one iFlytek dictation session through VoiceReHelper and collects the partial results into a
 * buffer, shown as they arrive. Delivery happens once, triggered by the last result, an error
 * after some text, or a tap. It always cancels recognition before passing the whole buffer to
 * onRecognized, which subclasses override to route the text elsewhere. onDestroy cancels
 * recognition only when nothing was delivered.
 */
package com.eltara.courier.voice_re;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.eltara.courier.databinding.ActivityVoiceBinding;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.vellarex.iflytek.JsonParser;

/**
 * Listens for one utterance and hands back the recognized text: as the result extra "result"
 * (the address page), or, in subclasses, wherever they deliver it. Tapping the page stops listening
 * and uses what was heard so far.
 */
public class VoiceRecognizeOnlyActivity extends AppCompatActivity {

    public static final String EXTRA_RESULT = "result";

    protected ActivityVoiceBinding binding;
    /**
     * Accumulates every non-empty partial result in order. The delivered text is the whole buffer.
     */
    private final StringBuilder heard = new StringBuilder();
    /**
     * Guards deliver so that the last result, an error and a tap cannot produce more than one
     * onRecognized call.
     */
    private boolean delivered;

    private final RecognizerListener listener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] bytes) {
        }

        @Override
        public void onBeginOfSpeech() {
            binding.voiceTextTips.setText("正在聆听...");
        }

        @Override
        public void onEndOfSpeech() {
            // Swaps the listening indicator for the loading view while the final result is
            // awaited.
            binding.voiceDoing.setVisibility(View.GONE);
            binding.voiceLoadingView.setVisibility(View.VISIBLE);
            binding.voiceTextTips.setText("正在识别...");
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            // Results arrive as JSON because VoiceReHelper sets result_type to json. JsonParser
            // extracts the text of this chunk.
            String text = JsonParser.parseIatResult(recognizerResult.getResultString());
            if (!TextUtils.isEmpty(text)) {
                heard.append(text);
                binding.voiceTextTips.setText(heard.toString());
            }
            // isLast marks the final chunk of the session, and only then does the normal path
            // deliver the buffer.
            if (isLast) {
                deliver();
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            // An error after partial results still delivers what was heard instead of showing the
            // failure.
            if (heard.length() > 0) {
                deliver();
                return;
            }
            binding.voiceLoadingView.setVisibility(View.GONE);
            binding.voiceDoing.setVisibility(View.GONE);
            // Falls back to a fixed message when the error or its message is missing. The page
            // stays open until a tap closes it.
            binding.voiceTextTips.setText(speechError == null || TextUtils.isEmpty(speechError.getMessage())
                    ? "识别失败，请重试" : speechError.getMessage());
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.voiceLoadingView.setVisibility(View.GONE);
        binding.voiceTextTips.setText("请说话");
        // A tap delivers any text already heard. If nothing was heard, it closes the page with no
        // result.
        binding.getRoot().setOnClickListener(v -> {
            if (heard.length() > 0) {
                deliver();
            } else {
                finish();
            }
        });
        // Without microphone permission, recognition never starts. The page only shows a hint and
        // waits for a tap to close it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            binding.voiceDoing.setVisibility(View.GONE);
            binding.voiceTextTips.setText("请先开启录音权限");
            return;
        }
        // ptt 0 asks for results without punctuation.
        VoiceReHelper.start(listener, 0);
    }

    private void deliver() {
        if (delivered) {
            return;
        }
        delivered = true;
        // Ends the shared recognition session before the text is handed on.
        VoiceReHelper.cancel();
        onRecognized(heard.toString());
    }

    /**
     * Hands the recognized text back as the result extra "result".
     */
    protected void onRecognized(String text) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, text));
        finish();
    }

    @Override
    protected void onDestroy() {
        // After a delivery, deliver has already cancelled. Otherwise, leaving the page must stop
        // the session started in onCreate.
        if (!delivered) {
            VoiceReHelper.cancel();
        }
        super.onDestroy();
    }
}
