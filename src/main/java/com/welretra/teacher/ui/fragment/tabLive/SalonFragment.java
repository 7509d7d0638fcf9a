/*
 * Runs the chat panel of a live room. initView reads the user type, room id and permission from
 * the arguments and derives a group id from the room id. It also wires the message list, the input
 * bar and a pull-down refresh that loads history. Messages the user sends are shown in the list
 * first and then sent through the shared TRTCLiveRoom. Other users' messages arrive through
 * sendTextMessage, while mute state changes through jinYan, jieChuJinYan and event-bus messages.
 */
package com.welretra.teacher.ui.fragment.tabLive;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.welretra.teacher.R;
import com.welretra.teacher.model.TCChatEntity;
import com.welretra.teacher.server.CallService;
import com.welretra.teacher.utils.MessageUtils;
import com.welretra.teacher.video.TRTCLiveRoom;
import com.welretra.teacher.video.TRTCLiveRoomCallback;
import com.welretra.teacher.video.TRTCLiveRoomDef;
import com.welretra.teacher.vm.SalonFragmentVModel;
import com.welretra.teacher.widget.ChatBottomInputGroup;
import com.welretra.teacher.widget.InputTextMsgDialog;

import java.nio.charset.StandardCharsets;
import java.util.List;

import library.App.AppContexts;
import library.baseView.BaseFragment;
import library.common.eventbus.model.EventModel;
import library.utils.refreshLayout.header.SinaRefreshView;
import library.utils.refreshLayout.listener.RefreshListenerAdapter;
import library.utils.refreshLayout.listener.XRefreshLayout;

public class SalonFragment extends BaseFragment<SalonFragmentVModel> implements InputTextMsgDialog.OnTextSendListener, View.OnClickListener {

    private static final String BUNDLE_KEY = "BUNDLE_KEY";
    private static final String BUNDLE_VAULE = "BUNDLE_VAULE";
    private static final String BUNDLE_VAULE_PREMISSION = "BUNDLE_VAULE_PREMISSION";


    public static SalonFragment newInstance(int type,String roomId,int premission) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY, type);
        bundle.putString(BUNDLE_VAULE, roomId);
        bundle.putInt(BUNDLE_VAULE_PREMISSION, premission);
        SalonFragment fragment = new SalonFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Class<SalonFragmentVModel> getVModelClass() {
        return SalonFragmentVModel.class;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.salon_fragment;
    }

    @Override
    public boolean initEvent() {
        return true;
    }

    @Override
    public void initView() {
        // The room comes from a shared instance, so this fragment sends through the same room
        // object as the rest of the app.
        vm.mLiveRoom = TRTCLiveRoom.sharedInstance(AppContexts.App());
        vm.userType = getArguments().getInt(BUNDLE_KEY);
        vm.roomId = getArguments().getString(BUNDLE_VAULE);
        // the group id is taken from characters 10 to 19 of the room id
        if (!TextUtils.isEmpty(vm.roomId)) {
            // The length check keeps substring from throwing. A room id of exactly 19 characters
            // gives its last nine characters, and a shorter id leaves groupId unchanged.
            if (vm.roomId.length() >= 19) {
                vm.groupId = vm.roomId.substring(10, 19);
            }
        }

        vm.permission = getArguments().getInt(BUNDLE_VAULE_PREMISSION);


        vm.bind.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        vm.bind.mRecyclerView.setAdapter(vm.getAdapter());

        vm.bind.mChatBottomInputGroup.setInputHandler(mChatInputHandler);
        vm.bind.mChatBottomInputGroup.setmOnTextSendListener(this);

        vm.bind.rlRoot.setOnClickListener(this);


        vm.bind.mXRefreshLayout.setHeaderView(new SinaRefreshView(getActivity()));
        vm.bind.mXRefreshLayout.setAutoLoadMore(false);
        // Load more is turned off, so the only way to fetch history from this layout is a
        // pull-down refresh.
        vm.bind.mXRefreshLayout.setEnableLoadmore(false);
        vm.bind.mXRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onLoadMore(XRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }

            @Override
            public void onRefresh(XRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Each refresh starts from vm.lastV2TIMMessage, which the view model has to keep
                // up to date between pages.
                vm.getHistoryMessage(vm.lastV2TIMMessage, true);
            }
        });
    }


    private ChatBottomInputGroup.ChatInputHandler mChatInputHandler = new ChatBottomInputGroup.ChatInputHandler() {
        @Override
        public void popupAreaShow() {
            if (vm.adapter == null) {
                return;
            }
            // The list scrolls to the last message only when there are more than 3 messages.
            if (vm.list.size() <= 3) {
                return;
            }
            vm.bind.mRecyclerView.smoothScrollToPosition(vm.list.size() - 1);
        }

        @Override
        public void popupAreaHide() {

        }
    };

    @Override
    public void onTextSend(String msg, boolean tanmuOpen) {
        if (msg.length() == 0) {
            return;
        }
        // The limit counts UTF-8 bytes, not characters. A Chinese character takes 3 bytes, so 53
        // such characters (159 bytes) pass and 54 (162 bytes) are rejected.
        if (msg.getBytes(StandardCharsets.UTF_8).length > 160) {
            Toast.makeText(getActivity(),"请输入内容" , Toast.LENGTH_SHORT).show();
            return;
        }

        TCChatEntity tcChatEntity = new TCChatEntity();
        tcChatEntity.setGrpSendName(CallService.userId);
        tcChatEntity.setContent(msg);
        tcChatEntity.setIdentity(vm.userType);
        tcChatEntity.setType(0);
        tcChatEntity.setNiceName(AppContexts.userName);
        tcChatEntity.setUrl(AppContexts.avatarUrl);

        // The message is added to the list before it is sent. Any exception from notifyMsg is
        // swallowed, so sending still goes ahead.
        try {
            vm.notifyMsg(tcChatEntity);
        } catch (Exception e) {

        }

        vm.mLiveRoom.sendRoomTextMsg(MessageUtils.messageData(tcChatEntity), new TRTCLiveRoomCallback.ActionCallback() {

            @Override
            public void onCallback(int code, String msg) {
                // Only result code 0 counts as success; any other code shows the failure toast.
                if (code == 0) {
                    ToastUtils.showShort("发送成功");
                } else {
                    ToastUtils.showShort("发送失败");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlRoot) {
            vm.bind.mChatBottomInputGroup.hideSoftInput();
        }
    }

    @Override
    public void dismiss() {

    }
    public void sendTextMessage(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo, String msg) {
        // The current user's own messages are skipped here because onTextSend has already added
        // them to the list.
        if (userInfo.userId.equals(CallService.userId)) {
            return;
        }
        try {
            vm.notifyMsg(MessageUtils.message(msg,userInfo));
        } catch (Exception e) {

        }
    }
    public void jinYan(int type, String userId) {
        // Type 0 changes the input bar only when the id is the current user's. Any other type
        // records the id in vm.userIds without adding it twice.
        if (type == 0) {
            if (userId.equals(CallService.userId)) {
                vm.jieYan = false;
                vm.bind.mChatBottomInputGroup.setSpeck(true);
            }
        } else {
            if (!vm.userIds.contains(userId)) {
                vm.userIds.add(userId);
            }
        }
    }

    public void jieChuJinYan(int type, String userId) {
        // This undoes jinYan. Type 0 resets the current user's input bar, and any other type
        // removes the id from vm.userIds.
        if (type == 0) {
            if (userId.equals(CallService.userId)) {
                vm.bind.mChatBottomInputGroup.setSpeck(false);
            }
        } else {
            if (vm.userIds.contains(userId)) {
                vm.userIds.remove(userId);
            }
        }
    }

    @Override
    public void onEventMainThread(EventModel eventMessage) {
        super.onEventMainThread(eventMessage);
        // Event 1 carries a list of user ids, which is merged into vm.userIds while skipping ids
        // already there.
        if (eventMessage.getWhat() == 1) {
            List<String> userId = (List<String>) eventMessage.getData();
            for (int i = 0; i < userId.size(); i++) {
                if (!vm.userIds.contains(userId.get(i))) {
                    vm.userIds.add(userId.get(i));
                }
            }
        } else if (eventMessage.getWhat() == 5) {
            // For event 5, a payload whose text is "1" calls setSpeck(true), and any other value
            // calls setSpeck(false).
            if (eventMessage.getData().toString().equals("1")) {
                vm.bind.mChatBottomInputGroup.setSpeck(true);
            } else {
                vm.bind.mChatBottomInputGroup.setSpeck(false);
            }
        } else if (eventMessage.getWhat() == 8) {
            // Event 8 reloads history with a null start message and false as the second argument,
            // unlike the refresh path.
            vm.getHistoryMessage(null, false);
        }
    }
}
