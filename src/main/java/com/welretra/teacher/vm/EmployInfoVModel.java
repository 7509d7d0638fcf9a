/*
 * Backs a paged list of job postings for one firm and opens a chosen posting in the embedded app
 * page. getEmployInfo asks PLive for a page, and PLive reports back through onSuccess or onError
 * with request type 0. Page 1 replaces the list and later pages append to it, and each ends the
 * matching refresh or load-more state of the bound refresh layout. getAdapter builds the adapter
 * once over the shared list, so it must run before the first response arrives. The caller sets the
 * room, anchor and video fields, and a click copies them into the launch data.
 */
package com.welretra.teacher.vm;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.welretra.teacher.R;
import com.welretra.teacher.bean.ZhaoPinBean;
import com.welretra.teacher.databinding.FragmentEmployInfoBinding;
import com.welretra.teacher.model.EmployModel;
import com.welretra.teacher.model.EmployTotalModel;
import com.welretra.teacher.presenter.PLive;

import io.dcloud.PandoraEntry;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import library.App.AppContexts;
import library.App.HttpApiPath;
import library.BaseAdapter.dadapter.base.XXAdapter;
import library.BaseAdapter.dadapter.helper.SingleItemView;
import library.BaseAdapter.dadapter.holder.XXViewHolder;
import library.baseVModel.BaseVModel;
import library.common.eventbus.model.EventModel;
import library.commonModel.BaseModel;
import library.interfaces.IPBaseCallBack;
import library.listener.OnItemClickListener;
import library.utils.RequestBeanHelper;
import library.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EmployInfoVModel extends BaseVModel<FragmentEmployInfoBinding> implements IPBaseCallBack {
    /**
     * Shared with the adapter, so onSuccess changes this list in place and then notifies the
     * adapter instead of replacing the list.
     */
    private List<EmployModel> list = new ArrayList<>();
    private XXAdapter adapter;
    private SingleItemView singleItemView = new SingleItemView(R.layout.item_employinfo, 1);
    private PLive pLive;
    private CompositeDisposable compositeDisposable;
    /**
     * Page sent in the next request; onSuccess treats 1 as a refresh and any other value as a
     * load-more.
     */
    public int curPage = 1;
    public String firmId = "";
    public String realRoomId = "";
    public String mAnchorId = "";
    public String videoUrl = "";
    public String videoImg = "";
    public String voideUrl = "";//课件视频地址，类型是视频课件的时候
    public String videoName = "";//课件标题
    public int type = 0;//0是无视频播放，1是视频课件类型，2是视频课件类型
    @Override
    public void initPresenter() {
        // The same disposable set is handed to PLive, along with this object as the callback for
        // its results.
        compositeDisposable=new CompositeDisposable();
        pLive = new PLive(this,compositeDisposable);

    }

    /**
     * 招聘信息 刷新和加载
     */
    public void getEmployInfo(boolean refreshOrLoad) {
        // With no firm id set, no request is made and the refresh layout's state is not ended
        // here.
        if (TextUtils.isEmpty(firmId)) return;
        ZhaoPinBean body = new ZhaoPinBean();
        body.setCurrent(curPage);
        body.setSize(10);
        body.setFirmId(firmId);
        // Ten records per page; request type 0 routes the reply to the type 0 branch of onSuccess
        // or to onError.
        pLive.employInfo(mContext, RequestBeanHelper.GET(body, HttpApiPath.getPositionList), 0, refreshOrLoad);
    }

    public XXAdapter getAdapter() {
        if (adapter == null) {
            adapter = new XXAdapter<EmployModel>(list, mContext);
            adapter.addItemViewDelegate(singleItemView);
            adapter.setChangeStyle(new XXAdapter.changeStyle() {
                @Override
                public void setRes(XXViewHolder xxViewHolder, BaseModel baseModel, int position) {
                    EmployModel model = (EmployModel) baseModel;
                    TextView cv = xxViewHolder.getView(R.id.cv);
                    TextView monthlySalary = xxViewHolder.getView(R.id.monthlySalary);
                    // Education codes 0 to 4 pick the suffix after province and city; for any
                    // other value the text is not set here, so a reused row keeps its earlier
                    // text.
                    int degree = model.getEduClaim();
                    if (0 == degree) {
                        cv.setText(model.getProvince() + " | " + model.getCity() + " | 专科及以上");
                    } else if (1 == degree) {
                        cv.setText(model.getProvince() + " | " + model.getCity() + " | 本科及以上");
                    } else if (2 == degree) {
                        cv.setText(model.getProvince() + " | " + model.getCity() + " | 研究生及以上");
                    } else if (3 == degree) {
                        cv.setText(model.getProvince() + " | " + model.getCity() + " | 硕士及以上");
                    } else if (4 == degree) {
                        cv.setText(model.getProvince() + " | " + model.getCity() + " | 博士及以上");
                    }
                    // Example: wageStart 5000 and wageEnd 8000 give 5000-8000/月.
                    monthlySalary.setText(model.getWageStart() + "-" + model.getWageEnd() + "/月");
                }
            });
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(XXViewHolder holder, int position, BaseModel data) {
                    EmployModel model = (EmployModel) data;
                    // A missing or blank position id stops here with a toast, before any event is
                    // posted or page opened.
                    if (model.getPositionId() == null || TextUtils.isEmpty(model.getPositionId().trim())) {
                        ToastUtil.showShort("招聘信息有误");
                        return;
                    }
                    EventModel event = new EventModel();
                    // Event 10 goes to the default EventBus before the page is launched.
                    event.setWhat(10);
                    EventBus.getDefault().post(event);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("type", 1);
                        jsonObject.put("positionId", model.getPositionId());
                        jsonObject.put("roomId", realRoomId);
                        jsonObject.put("mAnchorId", mAnchorId);
                        jsonObject.put("titleName", TextUtils.isEmpty(model.getPositionName()) ? "" : model.getPositionName());
                        jsonObject.put("timeStamp", System.currentTimeMillis());
                        // Type 1 sends videoUrl under the key videoPic together with videoImg,
                        // type 2 sends videoUrl with the title as lectureRoomName, and type 0 adds
                        // no video keys.
                        if (type == 1) {
                            jsonObject.put("videoPic", videoUrl);
                            jsonObject.put("videoImg", videoImg);
                            jsonObject.put("videoType", 1);
                        } else if (type == 2) {
                            jsonObject.put("videoUrl", videoUrl);
                            jsonObject.put("lectureRoomName", videoName);
                            jsonObject.put("videoType", 2);
                        }
                        // Built on the application context with FLAG_ACTIVITY_NEW_TASK; the whole
                        // payload travels as one JSON string in the uniapp extra.
                        Intent intent = new Intent(AppContexts.App(), PandoraEntry.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("uniapp", jsonObject.toString());
                        mView.pStartActivity(intent, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public boolean onItemLongClick(XXViewHolder holder, int position) {
                    return false;
                }

                @Override
                public void onChildItemClick(XXViewHolder holder, int position, String tag) {

                }
            });
        }
        return adapter;
    }

    @Override
    public void onSuccess(int type, Object response) {
        if (0 == type) {
            EmployTotalModel totalModel = (EmployTotalModel) response;
            List<EmployModel> listData = totalModel.getRecords();
            // Page 1 clears the old rows, so a refresh replaces the list; later pages append to
            // it.
            if (curPage == 1) {
                bind.xRefreshLayout.finishRefreshing();
                list.clear();
            } else {
                bind.xRefreshLayout.finishLoadmore();
            }
            list.addAll(listData);
            // adapter is used here with no null check, so getAdapter must have run before this
            // response arrives.
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Errors end the refresh or load-more and show the message; the list stays as it was, and a
     * failed page is asked for again by the next load-more.
     */
    @Override
    public void onError(int type, int code, String error) {
        if (curPage == 1) {
            bind.xRefreshLayout.finishRefreshing();
        } else {
            bind.xRefreshLayout.finishLoadmore();
            curPage--;
        }
        ToastUtil.showShort(error);
    }
}
