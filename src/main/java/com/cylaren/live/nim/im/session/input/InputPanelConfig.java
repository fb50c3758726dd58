package com.cylaren.live.nim.im.session.input;

/**
 * What the input panel offers besides text: the text / audio switch, the actions panel, the emoji
 * button.
 */
public class InputPanelConfig {
    public final boolean isTextAudioSwitchShow;
    public final boolean isActionPanelShow;
    public final boolean isEmojiButtonShow;

    public InputPanelConfig(boolean isTextAudioSwitchShow, boolean isActionPanelShow, boolean isEmojiButtonShow) {
        this.isTextAudioSwitchShow = isTextAudioSwitchShow;
        this.isActionPanelShow = isActionPanelShow;
        this.isEmojiButtonShow = isEmojiButtonShow;
    }
}
