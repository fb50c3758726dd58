package com.cylaren.live.nim.base.ui;

import android.support.v4.app.Fragment;

/**
 * Base of the chat-room fragments.
 */
public class TFragment extends Fragment {
}
