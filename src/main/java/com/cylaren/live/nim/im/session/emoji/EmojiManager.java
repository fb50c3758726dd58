package com.cylaren.live.nim.im.session.emoji;

import android.content.Context;
import android.widget.EditText;

/**
 * Puts message text into an edit box. The app ships no emoji pictures, so emoji codes stay text.
 */
public class EmojiManager {

    public static void setEmojiText(Context context, EditText editText, String text, int align) {
        editText.setText(text);
    }
}
