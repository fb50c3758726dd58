/*
 * Shows a live course stream in a player above two tabs, a discussion list and a member list, both
 * for one chat room. initView, called from onInit, reads the room id, stream URL and title from
 * the intent, starts playback, creates both tab fragments and wires up the radio group and the
 * full-screen button. Tab changes go through switchFragment, which keeps both fragments in one
 * container and hides one while showing the other. currentFragment records which fragment is on
 * screen. Configuration changes are passed to the player, and destroying the activity exits the
 * chat room by the stored id.
 */
package com.cylaren.live.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.cylaren.core.base.BaseActivity;
import com.cylaren.live.R;
import com.cylaren.live.fragment.DiscussionFragment;
import com.cylaren.live.fragment.MemberFragment;
import com.cylaren.live.widget.videoplayer.SuperPlayer;

/**
 * 直播播放器界面
 */
public class LiveCoursePlayerActivity extends BaseActivity {

    /**
     * Intent extra keys read by initView. A caller puts the chat room id, the stream pull URL and
     * the player title under them. A missing extra comes back as null.
     */
    public static final String EXTRA_ROOM_ID = "intent.room_id";
    public static final String EXTRA_PULL_URL = "intent.pull_url";
    public static final String EXTRA_TITLE = "intent.title";

    @BindView(R.id.img_switcher)
    ImageView imgSwitcher;
    @BindView(R.id.rl_liveplayer)
    RelativeLayout rlLiveplayer;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rb_discussion)
    RadioButton rbDiscussion;
    @BindView(R.id.rb_member)
    RadioButton rbMember;
    @BindView(R.id.rg_fenbie)
    RadioGroup rgFenbie;
    @BindView(R.id.super_player)
    SuperPlayer superPlayer;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    private int selectedTab = 1;
    ViewGroup.LayoutParams layoutParams;
    Display display;
    DiscussionFragment discussionFragment;
    MemberFragment memberFragment;
    /**
     * The fragment now on screen. It starts as the discussion fragment added in initView, and only
     * switchFragment replaces it, hiding it before the next one is shown.
     */
    Fragment currentFragment;
    /**
     * Stored so that onDestroy exits the same room whose id was given to both tabs.
     */
    private String roomId;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_livecourseplayer;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Plays the pull URL of the extras as a live stream; both tabs get the chat room id of the
     * extras. Adds only the discussion fragment at start, tagged with its class name. The member fragment
     * is created here but goes into the container on the first switch to it.
     */
    private void initView() {
        roomId = getIntent().getStringExtra(EXTRA_ROOM_ID);
        superPlayer.setTitle(getIntent().getStringExtra(EXTRA_TITLE))
                .play(getIntent().getStringExtra(EXTRA_PULL_URL), true);
        memberFragment = MemberFragment.newInstance(roomId);
        discussionFragment = DiscussionFragment.newInstance(roomId);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        currentFragment = discussionFragment;
        // Tagging by class name lets each fragment be found in the fragment manager by its class.
        ft.add(R.id.framelayout, currentFragment, currentFragment.getClass().getName());
        ft.commit();

        // Each check change switches the shown fragment and swaps the two text colours: the accent
        // colour for the chosen tab and the minor colour for the other. Ids other than the two
        // buttons are ignored.
        rgFenbie.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_discussion:
                        switchFragment(discussionFragment);
                        rbMember.setTextColor(getResources().getColor(R.color.textMinor));
                        rbDiscussion.setTextColor(getResources().getColor(R.color.colorAccent));
                        break;
                    case R.id.rb_member:
                        switchFragment(memberFragment);
                        rbMember.setTextColor(getResources().getColor(R.color.colorAccent));
                        rbDiscussion.setTextColor(getResources().getColor(R.color.textMinor));
                        break;
                }
            }
        });

        imgSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button only forwards the tap. Any layout change is left to the player and to
                // onConfigurationChanged.
                superPlayer.toggleFullScreen();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Guarded because the bound field can be null, for example once the view bindings have
        // been cleared.
        if (superPlayer != null) {
            superPlayer.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Leaves the chat room that LiveRoomManager entered, so the member lists no longer show this user.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
    }

    /**
     * Shows the given fragment and hides the current one in a single transaction. If the fragment
     * is already added, it is only shown again, so its views and state are kept. If it is not yet
     * added (the member fragment on its first switch), it is added under its class name. Choosing
     * the fragment already on screen does nothing and commits no transaction.
     */
    private void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != fragment || currentFragment == null) {
            if (!fragment.isAdded()) {
                transaction
                        .hide(currentFragment)
                        .add(R.id.framelayout, fragment, fragment.getClass().getName());
            } else {
                transaction
                        .hide(currentFragment)
                        .show(fragment);
            }
            // Set before commit, so a later switch hides this fragment even if the transaction has
            // not run yet.
            currentFragment = fragment;

            transaction.commit();
        }
    }

}
