/*
 * Tracks who is in a live room from event-bus messages, which this fragment accepts because
 * initEvent returns true. The view model holds two lists: allList, meaning everyone known to be
 * present, and list, a short feed of recent arrivals and departures shown by vm.adapter. The
 * member list, enter, leave and current-user events each update these lists in their own way. Only
 * the member-list event passes allList on to the chart data, through upProgressListData; the
 * horizontal mBarCharts list uses a separate chart adapter.
 */
package com.welretra.teacher.ui.fragment.tabLive;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.welretra.teacher.R;
import com.welretra.teacher.server.CallService;
import com.welretra.teacher.utils.TimeUtils;
import com.welretra.teacher.video.TRTCLiveRoomDef;
import com.welretra.teacher.vm.OnLineStudentVModel;

import java.util.List;

import library.App.AppContexts;
import library.baseView.BaseFragment;
import library.common.eventbus.model.EventModel;
import library.utils.DateParseUtils;

public class OnLineStudentFragment extends BaseFragment<OnLineStudentVModel> {
    private static final String BUNDLE_KEY = "BUNDLE_KEY";

    public static OnLineStudentFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY, type);
        OnLineStudentFragment fragment = new OnLineStudentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Class<OnLineStudentVModel> getVModelClass() {
        return OnLineStudentVModel.class;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_online_student;
    }

    @Override
    public boolean initEvent() {
        return true;
    }

    @Override
    public void initView() {
        // The type defaults to 0. A type of 3 makes the event handlers leave the current user out
        // of the feed.
        vm.type = getArguments().getInt(BUNDLE_KEY, 0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        vm.bind.recyclerview.setLayoutManager(linearLayoutManager);
        vm.bind.recyclerview.setNestedScrollingEnabled(false);
        vm.bind.recyclerview.setAdapter(vm.getAdapter());


        vm.bind.mBarCharts.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        vm.bind.mBarCharts.setNestedScrollingEnabled(false);
        vm.bind.mBarCharts.setAdapter(vm.getChartAdapter());
    }

    @Override
    public void onEventMainThread(EventModel eventMessage) {
        super.onEventMainThread(eventMessage);

        Object data = eventMessage.getData();
        // An event without data is ignored before its type is checked.
        if (data == null) {
            return;
        }
        // a user entered the room
        if (eventMessage.getWhat() == 2) {
            TRTCLiveRoomDef.TRTCLiveUserInfo userInfo = (TRTCLiveRoomDef.TRTCLiveUserInfo) data;

            boolean known = false;
            // Duplicates are found by userId, so a user who enters twice appears once in allList.
            for (TRTCLiveRoomDef.TRTCLiveUserInfo model : vm.allList) {
                if (model.userId.equals(userInfo.userId)) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                vm.allList.add(userInfo);
            }

            // With type 3, the current user's own entry stays in allList but gets no feed row, and
            // enterStudent is not called for it.
            if (userInfo.userId.equals(CallService.userId) && vm.type == 3) {
                return;
            }

            userInfo.state = 0;
            userInfo.creatTime = DateParseUtils.getDateToString11(System.currentTimeMillis());
            // The newest event goes on top, and the feed is cut to 4 rows. For example, with 4
            // rows a fifth insert makes the size 5, and index 4, the oldest, is removed.
            vm.list.add(0, userInfo);
            vm.adapter.notifyItemInserted(0);
            if (vm.list.size() > 4) {
                vm.list.remove(4);
                vm.adapter.notifyItemRemoved(4);
            }

            // The view model is told about the arrival only after the feed has been updated.
            vm.enterStudent(userInfo);

        // a user left the room
        } else if (eventMessage.getWhat() == 4) {
            TRTCLiveRoomDef.TRTCLiveUserInfo userInfo = (TRTCLiveRoomDef.TRTCLiveUserInfo) data;
            try {
                // The entry is removed with the class's equals. The userId loop runs only if this
                // removal throws.
                vm.allList.remove(userInfo);
            } catch (Exception e) {
                for (TRTCLiveRoomDef.TRTCLiveUserInfo model : vm.allList) {
                    if (model.userId.equals(userInfo.userId)) {
                        vm.allList.remove(model);
                        break;
                    }
                }
            }

            // The departing user is still added to the feed, marked with state 1 instead of 0.
            userInfo.state = 1;
            userInfo.creatTime = DateParseUtils.getDateToString11(System.currentTimeMillis());
            vm.list.add(0, userInfo);
            vm.adapter.notifyItemInserted(0);
            if (vm.list.size() > 4) {
                vm.list.remove(4);
                vm.adapter.notifyItemRemoved(4);
            }

            vm.exitStudent(userInfo);

        // the current member list of the room
        } else if (eventMessage.getWhat() == 3) {

            // Only the feed is cleared; allList keeps what it already holds and gains only members
            // it lacks. This branch fills the feed with at most 3 members, not the 4 kept by the
            // enter and leave events.
            vm.list.clear();
            List<TRTCLiveRoomDef.TRTCLiveUserInfo> userInfos = (List<TRTCLiveRoomDef.TRTCLiveUserInfo>) data;
            for (int i = 0; i < userInfos.size(); i++) {
                TRTCLiveRoomDef.TRTCLiveUserInfo userInfo = userInfos.get(i);

                if (!userInfo.userId.equals(CallService.userId) || vm.type != 3) {
                    // This check uses the class's equals, not the userId match used in the enter
                    // branch.
                    if (!vm.allList.contains(userInfo)) {
                        vm.allList.add(userInfo);
                    }
                    if (vm.list.size() < 3) {
                        vm.list.add(userInfo);
                    }
                }
            }

            // After a full clear and refill, one notifyDataSetChanged replaces per-item
            // notifications.
            vm.adapter.notifyDataSetChanged();

            vm.upProgressListData(vm.allList);
        // add the current user to the full list
        } else if (eventMessage.getWhat() == 9) {
            // The current user, with name, avatar and time. It is never added to the feed.
            TRTCLiveRoomDef.TRTCLiveUserInfo info = new TRTCLiveRoomDef.TRTCLiveUserInfo();
            info.userId = CallService.userId;
            info.userName = AppContexts.userName;
            info.userAvatar = AppContexts.avatarUrl;
            info.creatTime = TimeUtils.formattedTime(System.currentTimeMillis());
            info.state = 0;
            // The user is added without a duplicate check, so repeated events of this type add
            // repeated entries.
            vm.allList.add(info);
        }
    }
}
