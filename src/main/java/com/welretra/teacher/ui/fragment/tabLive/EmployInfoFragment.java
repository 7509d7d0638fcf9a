/*
 * Sets up a paged list for one set of room and video details. newInstance packs the seven values
 * into the arguments, and initView copies them into EmployInfoVModel before wiring the list and
 * requesting the first page. The refresh layout's callbacks then change vm.curPage and request
 * again, so paging state lives only in the view model.
 */
package com.welretra.teacher.ui.fragment.tabLive;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.welretra.teacher.R;
import com.welretra.teacher.vm.EmployInfoVModel;

import library.baseView.BaseFragment;
import library.utils.refreshLayout.footer.LoadingView;
import library.utils.refreshLayout.header.SinaRefreshView;
import library.utils.refreshLayout.listener.RefreshListenerAdapter;
import library.utils.refreshLayout.listener.XRefreshLayout;

public class EmployInfoFragment extends BaseFragment<EmployInfoVModel> {
    private static final String BUNDLE_KEY = "BUNDLE_KEY";
    private static final String REAL_ROOM_ID = "realRoomId";
    private static final String MANCHOR_ID = "mAnchorId";
    private static final String MANCHOR_URL = "mAnchorId_url";
    private static final String MANCHOR_IMAGE = "mAnchorId_image";
    private static final String MANCHOR_NAME = "mAnchorId_name";
    private static final String MANCHOR_TYPE = "mAnchorId_type";

    /**
     * Every value goes into the arguments Bundle, so the fragment can read them back in initView
     * when it is rebuilt.
     */
    public static EmployInfoFragment newInstance(String firmId, String realRoomId,String mAnchorId,String videoUrl,String videoImage,String videoName,int type) {

        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY, firmId);
        args.putString(REAL_ROOM_ID, realRoomId);
        args.putString(MANCHOR_ID, mAnchorId);
        args.putString(MANCHOR_URL, videoUrl);
        args.putString(MANCHOR_IMAGE, videoImage);
        args.putString(MANCHOR_NAME, videoName);
        args.putInt(MANCHOR_TYPE, type);

        EmployInfoFragment fragment = new EmployInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override

    protected Class<EmployInfoVModel> getVModelClass() {
        return EmployInfoVModel.class;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_employ_info;
    }
    @Override
    public void initView() {
        vm.firmId = getArguments().getString(BUNDLE_KEY);
        vm.realRoomId = getArguments().getString(REAL_ROOM_ID);
        vm.mAnchorId = getArguments().getString(MANCHOR_ID);
        // When no type was stored, the default 0 is used, and neither branch below runs.
        vm.type =  getArguments().getInt(MANCHOR_TYPE,0);
        vm.videoUrl =  getArguments().getString(MANCHOR_URL);
        vm.videoImg =  getArguments().getString(MANCHOR_IMAGE);
        vm.videoName =  getArguments().getString(MANCHOR_NAME);

        // The URL lands in videoUrl for every type; for type 1 it is written again with the same
        // value, and for type 2 it is also copied into voideUrl.
        if (vm.type == 1) {
            vm.videoUrl = getArguments().getString(MANCHOR_URL);
        } else if (vm.type == 2){
            vm.voideUrl = getArguments().getString(MANCHOR_URL);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        vm.bind.recyclerview.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the list does not pass its scroll events up to its scrolling
        // parents.
        vm.bind.recyclerview.setNestedScrollingEnabled(false);
        vm.bind.recyclerview.setAdapter(vm.getAdapter());

        vm.bind.xRefreshLayout.setHeaderView(new SinaRefreshView(mContext));
        vm.bind.xRefreshLayout.setBottomView(new LoadingView(mContext));
        vm.bind.xRefreshLayout.setAutoLoadMore(true);

        // The first request passes true, while both listener callbacks pass false.
        vm.getEmployInfo(true);

        initListener();
    }

    public void initListener() {
        vm.bind.xRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onLoadMore(XRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is moved on before the request, so getEmployInfo must read vm.curPage.
                // For example, after pages 1 and 2, one load more asks for page 3.
                vm.curPage++;
                vm.getEmployInfo(false);
            }

            @Override
            public void onRefresh(XRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh starts again from page 1.
                vm.curPage = 1;
                vm.getEmployInfo(false);
            }
        });
    }

}
