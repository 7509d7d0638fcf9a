package com.welretra.teacher.vm;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welretra.teacher.BR;
import com.welretra.teacher.R;
import com.welretra.teacher.databinding.FragmentOnlineStudentBinding;
import com.welretra.teacher.model.ZhuTuModel;
import com.welretra.teacher.video.TRTCLiveRoomDef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.BaseAdapter.dadapter.base.XXAdapter;
import library.BaseAdapter.dadapter.helper.SingleItemView;
import library.BaseAdapter.dadapter.holder.XXViewHolder;
import library.baseVModel.BaseVModel;
import library.utils.glideTools.GlideUtils;

/**
 * The room's students for OnLineStudentFragment: allList holds everyone present, list the short
 * feed of who came or left shown by adapter, and the chart one bar per specialty, as tall as the
 * number of its students present compared with the largest specialty.
 */
public class OnLineStudentVModel extends BaseVModel<FragmentOnlineStudentBinding> {
    private static final String NO_SPECIALTY = "其他";

    public int type = 0;
    public List<TRTCLiveRoomDef.TRTCLiveUserInfo> allList = new ArrayList<>();
    public List<TRTCLiveRoomDef.TRTCLiveUserInfo> list = new ArrayList<>();
    public XXAdapter<TRTCLiveRoomDef.TRTCLiveUserInfo> adapter;
    private XXAdapter<ZhuTuModel> chartAdapter;
    private List<ZhuTuModel> chartList = new ArrayList<>();
    // userId to the bar it is counted in, so that a repeated enter or exit counts only once
    private Map<String, String> counted = new HashMap<>();

    @Override
    public void initPresenter() {
    }

    public XXAdapter<TRTCLiveRoomDef.TRTCLiveUserInfo> getAdapter() {
        if (adapter == null) {
            adapter = new XXAdapter<TRTCLiveRoomDef.TRTCLiveUserInfo>(list, mContext);
            adapter.addItemViewDelegate(new SingleItemView(R.layout.item_online_student, BR.item));
            adapter.setChangeStyle(new XXAdapter.changeStyle<TRTCLiveRoomDef.TRTCLiveUserInfo>() {
                @Override
                public void setRes(XXViewHolder xxViewHolder, TRTCLiveRoomDef.TRTCLiveUserInfo info, int position) {
                    GlideUtils.LoadCircleImage((ImageView) xxViewHolder.getView(R.id.imgHead), info.userAvatar, R.mipmap.defalutimg);
                    ((TextView) xxViewHolder.getView(R.id.tvName)).setText(info.userName);
                    ((TextView) xxViewHolder.getView(R.id.tvTime)).setText(info.creatTime);
                    // state 0 came in, 1 left
                    ((TextView) xxViewHolder.getView(R.id.tvState)).setText(info.state == 1 ? "离开" : "进入");
                }
            });
        }
        return adapter;
    }

    public XXAdapter<ZhuTuModel> getChartAdapter() {
        if (chartAdapter == null) {
            chartAdapter = new XXAdapter<ZhuTuModel>(chartList, mContext);
            chartAdapter.addItemViewDelegate(new SingleItemView(R.layout.item_zhu_tu, BR.item));
            chartAdapter.setChangeStyle(new XXAdapter.changeStyle<ZhuTuModel>() {
                @Override
                public void setRes(XXViewHolder xxViewHolder, ZhuTuModel model, int position) {
                    // the filled part (bottomView) takes count of max shares of the bar's height,
                    // the empty part above it (topView) the rest
                    int max = maxCount();
                    setWeight(xxViewHolder.getView(R.id.topView), max - model.getCount());
                    setWeight(xxViewHolder.getView(R.id.bottomView), model.getCount());
                }
            });
        }
        return chartAdapter;
    }

    private void setWeight(View view, int weight) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            params.height = 0;
            ((LinearLayout.LayoutParams) params).weight = weight;
            view.setLayoutParams(params);
        }
    }

    private int maxCount() {
        int max = 0;
        for (ZhuTuModel model : chartList) {
            max = Math.max(max, model.getCount());
        }
        return max;
    }

    private String specialtyOf(TRTCLiveRoomDef.TRTCLiveUserInfo info) {
        return TextUtils.isEmpty(info.specialty) ? NO_SPECIALTY : info.specialty;
    }

    private void count(String specialty, int change) {
        for (int i = 0; i < chartList.size(); i++) {
            ZhuTuModel model = chartList.get(i);
            if (model.getZhuanye().equals(specialty)) {
                model.setCount(model.getCount() + change);
                if (model.getCount() <= 0) {
                    chartList.remove(i);
                }
                return;
            }
        }
        if (change > 0) {
            chartList.add(new ZhuTuModel(change, specialty));
        }
    }

    private void refreshChart() {
        if (chartAdapter != null) {
            chartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A student came in: one more in their specialty's bar.
     */
    public void enterStudent(TRTCLiveRoomDef.TRTCLiveUserInfo info) {
        if (counted.containsKey(info.userId)) {
            return;
        }
        String specialty = specialtyOf(info);
        counted.put(info.userId, specialty);
        count(specialty, 1);
        refreshChart();
    }

    /**
     * A student left: one less in the bar they were counted in; a bar left empty goes.
     */
    public void exitStudent(TRTCLiveRoomDef.TRTCLiveUserInfo info) {
        String specialty = counted.remove(info.userId);
        if (specialty == null) {
            return;
        }
        count(specialty, -1);
        refreshChart();
    }

    /**
     * Counts the bars again from everyone in all, each userId once.
     */
    public void upProgressListData(List<TRTCLiveRoomDef.TRTCLiveUserInfo> all) {
        counted.clear();
        chartList.clear();
        for (TRTCLiveRoomDef.TRTCLiveUserInfo info : all) {
            if (counted.containsKey(info.userId)) {
                continue;
            }
            String specialty = specialtyOf(info);
            counted.put(info.userId, specialty);
            count(specialty, 1);
        }
        refreshChart();
    }
}
