/*
 * Opens a text editor prefilled with the draft passed to start. When the done button is pressed,
 * it reports the typed text twice: once to the listener given to start, and once as the activity
 * result under EXTRA_TEXT for the caller's onActivityResult with the same request code. The
 * listener travels in a static field rather than in the Intent, so every instance shares it.
 */
package com.cylaren.live.nim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cylaren.core.base.BaseActivity;
import com.cylaren.live.R;
import com.cylaren.live.nim.im.session.input.InputPanelConfig;

/**
 * A full-screen box for writing a chat message: it opens with the draft, and 确定 hands the text
 * to the listener (and as the result, EXTRA_TEXT) and closes.
 */
public class InputActivity extends BaseActivity {

    public static final String EXTRA_TEXT = "EXTRA_TEXT";

    /**
     * Overwritten by each start call and cleared after its first use, so only the latest caller is
     * answered, and at most once.
     */
    private static InputResultListener inputResultListener;

    public interface InputResultListener {
        void onInputResult(String content);
    }

    /**
     * context must be an Activity, or the cast throws ClassCastException.
     */
    public static void start(Context context, String text, InputPanelConfig config, InputResultListener listener, int requestCode) {
        inputResultListener = listener;
        Intent intent = new Intent(context, InputActivity.class).putExtra(EXTRA_TEXT, text);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_input;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        final EditText etInput = findViewById(R.id.et_input);
        etInput.setText(getIntent().getStringExtra(EXTRA_TEXT));
        findViewById(R.id.btn_input_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etInput.getText().toString();
                if (inputResultListener != null) {
                    inputResultListener.onInputResult(text);
                    inputResultListener = null;
                }
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_TEXT, text));
                finish();
            }
        });
    }
}
