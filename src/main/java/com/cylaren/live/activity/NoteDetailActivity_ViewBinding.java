/*
 * Fills the five view fields of NoteDetailActivity from source and clears them in unbind; there
 * are no listeners to detach. Each lookup requires the view to exist and to have the given type.
 * unbind can be called once, because it sets target to null and a second call throws
 * IllegalStateException.
 */
package com.cylaren.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylaren.live.R;
import com.cylaren.live.widget.TitleBar;

public class NoteDetailActivity_ViewBinding<T extends NoteDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NoteDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted strings only label the field in the exception thrown when a view is missing or of
    // the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tv_note_title, "field 'tvNoteTitle'", TextView.class);
    target.tvNoteContent = Utils.findRequiredViewAsType(source, R.id.tv_note_content, "field 'tvNoteContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvCourseName = null;
    target.tvDate = null;
    target.tvNoteTitle = null;
    target.tvNoteContent = null;

    this.target = null;
  }
}
