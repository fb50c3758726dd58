/*
 * Callbacks for listing notes as a NoteBean and for deleting notes, each with an error message.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.bean.NoteBean;

public interface NoteView extends BaseView {

    void OnError(String msg);
    void listNotes(NoteBean noteBean);

    void delNotes();
    void delNotesOnError(String msg);
}
