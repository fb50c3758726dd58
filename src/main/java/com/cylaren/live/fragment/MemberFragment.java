/*
 * Lists the members of one chat room, whose id comes from the fragment arguments, in a
 * pull-to-refresh list. Each load, whether initial or from a pull, first fetches online normal
 * members from ChatRoomMemberCache, replaces the shared members list with them and moves the
 * creator to the front. It then fetches guests and appends them. The adapter holds the same list
 * object, so both callbacks change it in place and notify the adapter.
 */
package com.cylaren.live.fragment;

import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.cylaren.core.base.BaseFragment;
import com.cylaren.core.widget.DividerItemDecoration;
import com.cylaren.live.R;
import com.cylaren.live.adapter.MemberAdapter;
import com.cylaren.live.nim.cache.ChatRoomMemberCache;
import com.cylaren.live.nim.cache.QueryCallback;

import java.util.ArrayList;
import java.util.List;

public class MemberFragment extends BaseFragment {

    @BindView(R.id.swipe_target)
    RecyclerView reclyerMember;
    @BindView(R.id.swip_layout)
    SwipeToLoadLayout swipLayout;

    private MemberAdapter adapter;
    /**
     * Time tags sent with every fetch; nothing in this fragment changes them from zero.
     */
    private long onlineTimeTag = 0;
    private long guestTimeTag = 0;
    /**
     * The fetch limit is PAGE_SIZE minus the pageNo argument; both callers pass 0, so each request
     * asks for 100 members.
     */
    private static final int PAGE_SIZE = 100;
    private int pageNo = 1;

    String roomId;
    List<ChatRoomMember> members = new ArrayList<>();



    /**
     * onInit reads roomId back from these arguments, so the fragment must be created through this
     * method.
     */
    public static MemberFragment newInstance(String roomId) {
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        MemberFragment fragment = new MemberFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_member;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
            // initView must run before loadMembers, so the adapter and swipLayout exist when the
            // fetch callbacks use them.
            roomId = getArguments().getString("roomId");
            initView();
            loadMembers();
    }

    private void loadMembers() {
        refreshOnlineMembers();
    }

    private void initView() {
        adapter = new MemberAdapter(mContext,members);
        reclyerMember.setLayoutManager(new LinearLayoutManager(mContext));
        reclyerMember.addItemDecoration(new DividerItemDecoration(getActivity(), 1,
                ResourcesCompat.getColor(getResources(), R.color.burlywood, null), 1));
        reclyerMember.setAdapter(adapter);
        swipLayout.setLoadMoreEnabled(false);
        swipLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshOnlineMembers();
            }
        });

    }

    private void refreshOnlineMembers() {
       queryMembers(MemberQueryType.ONLINE_NORMAL, onlineTimeTag, 0);

    }


    private void loadMoreMembers(MemberQueryType type, long timeTag, int pageNo) {
        ChatRoomMemberCache.getInstance().fetchRoomMembers(roomId, type, timeTag, PAGE_SIZE - pageNo, new QueryCallback<List<ChatRoomMember>>() {
            @Override
            public void onResult(boolean success, List<ChatRoomMember> chatRoomMembers) {
                if (success) {
                    if (getActivity() == null) {
                        return;
                    }
                    if (chatRoomMembers != null) {
                        // Guests are appended after the online members, so the list reads online
                        // members (creator first when present) and then guests.
                        members.addAll(chatRoomMembers);
                        adapter.notifyDataSetChanged();

                    }
                }
                // Runs on both success and failure, and ends a pull-to-refresh when the guest
                // fetch returns.
                if (swipLayout.isRefreshing()){
                    swipLayout.setRefreshing(false);
                }
            }
        });
    }


    private void queryMembers(final MemberQueryType type, final long timeTag,  int pageNo) {

        ChatRoomMemberCache.getInstance().fetchRoomMembers(roomId, type, timeTag, PAGE_SIZE - pageNo, new QueryCallback<List<ChatRoomMember>>() {
            @Override
            public void onResult(boolean success, List<ChatRoomMember> chatRoomMembers) {

                if (success) {
                    if (getActivity() == null) {
                        return;
                    }
                        if (chatRoomMembers != null) {
                            // Clearing the list first makes each refresh replace it instead of
                            // growing it.
                            members.clear();
                            members.addAll(chatRoomMembers);
                            // 把房主排第一个添加
                            for (int i = 0; i < members.size(); i++) {
                                ChatRoomMember m = members.get(i);
                                if (m.getMemberType() == MemberType.CREATOR) {
                                    ChatRoomMember creator = members.get(i);
                                    members.remove(i);
                                    members.add(0, creator);
                                }
                            }
                            // The guest fetch starts only after the online members have arrived,
                            // which is why guests always come after them.
                            loadMoreMembers(MemberQueryType.GUEST, guestTimeTag, 0);

                        }
                }else {
                    // On failure the guest fetch is skipped, so the spinner is stopped here
                    // instead.
                    if (swipLayout.isRefreshing()){
                        swipLayout.setRefreshing(false);
                    }
                }
            }
        });
    }

}
