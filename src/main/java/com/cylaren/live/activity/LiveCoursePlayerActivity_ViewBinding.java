/*
 * Connects the views of LiveCoursePlayerActivity through ButterKnife. The constructor looks up
 * each view by its id in the source view and writes it into the activity's matching field. unbind
 * sets those same fields back to null. Binding must happen before the activity uses its views, and
 * unbind may run only once.
 */
package com.cylaren.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylaren.live.R;
import com.cylaren.live.widget.videoplayer.SuperPlayer;

public class LiveCoursePlayerActivity_ViewBinding<T extends LiveCoursePlayerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LiveCoursePlayerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view. A missing id, or a view of another class, throws an error
    // whose message names the quoted field.
    target.imgSwitcher = Utils.findRequiredViewAsType(source, R.id.img_switcher, "field 'imgSwitcher'", ImageView.class);
    target.rlLiveplayer = Utils.findRequiredViewAsType(source, R.id.rl_liveplayer, "field 'rlLiveplayer'", RelativeLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rbDiscussion = Utils.findRequiredViewAsType(source, R.id.rb_discussion, "field 'rbDiscussion'", RadioButton.class);
    target.rbMember = Utils.findRequiredViewAsType(source, R.id.rb_member, "field 'rbMember'", RadioButton.class);
    target.rgFenbie = Utils.findRequiredViewAsType(source, R.id.rg_fenbie, "field 'rgFenbie'", RadioGroup.class);
    target.superPlayer = Utils.findRequiredViewAsType(source, R.id.super_player, "field 'superPlayer'", SuperPlayer.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgSwitcher = null;
    target.rlLiveplayer = null;
    target.llTitle = null;
    target.rbDiscussion = null;
    target.rbMember = null;
    target.rgFenbie = null;
    target.superPlayer = null;
    target.framelayout = null;

    // Dropping the reference lets the activity be collected and marks this binding as used.
    this.target = null;
  }
}
