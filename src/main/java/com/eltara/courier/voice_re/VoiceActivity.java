/*
 * Extends the one-shot recognizer page and changes only where the text is delivered. Static flags
 * shared with other pages record whether this page is open and whether a search box is waiting for
 * input.
 */
package com.eltara.courier.voice_re;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.eltara.courier.receive.search.SearchActivityNew;

/**
 * Voice search (the search pages' voice button, shaking the phone): the recognized text goes into
 * the open search page's box ({@link #resultText} while {@link #isInSearch}), back to the page that
 * asked for it ("extra_action": result extra "text"), or else opens the search with it.
 */
public class VoiceActivity extends VoiceRecognizeOnlyActivity {

    /** true while this page is shown (the shake sensor opens no second one) */
    public static boolean isShowing;
    /** set by a search page while it is open */
    public static boolean isInSearch;
    /** the open search page's box */
    public static EditText resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate, which starts recognition, so the flag is already true
        // while listening.
        isShowing = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRecognized(String text) {
        // Empty text closes the page with no result and no navigation.
        if (TextUtils.isEmpty(text)) {
            finish();
            return;
        }
        // A caller's extra_action takes priority over an open search box. In that case the text
        // goes back only as an activity result.
        if (getIntent().hasExtra("extra_action")) {
            setResult(RESULT_OK, new Intent().putExtra("text", text));
        } else if (isInSearch && resultText != null) {
            VoiceReHelper.isVoice = true;
            resultText.setText(text);
            resultText.setSelection(resultText.getText().length());
        } else {
            VoiceReHelper.isVoice = true;
            Intent intent = new Intent(this, SearchActivityNew.class);
            intent.putExtra("isFromShark", true);
            intent.putExtra("voiceResult", text);
            startActivity(intent);
        }
        // Every branch ends the page, so one recognition leads to at most one delivery.
        finish();
    }

    @Override
    protected void onDestroy() {
        isShowing = false;
        super.onDestroy();
    }
}
