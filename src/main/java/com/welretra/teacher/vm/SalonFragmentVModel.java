/*
 * Runs the chat list of a live room's salon tab. New messages come in through notifyMsg and older
 * ones through getHistoryMessage, and both go into the shared list that the adapter draws. Each
 * entry uses the left or the right layout, depending on whether its sender equals
 * CallService.userId. When userType is 3 and permission is non-zero, a child click tagged
 * "student" on a message with identity 0 opens a confirmation popup. That popup mutes or unmutes
 * the sender through a server request and a room custom message, and the senders muted here are
 * tracked in userIds. initPresenter must run before addMute or delMute, and getAdapter must run
 * before notifyMsg or getHistoryMessage, because those call adapter directly.
 */
package com.welretra.teacher.vm;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welretra.teacher.R;
import com.welretra.teacher.bean.AddMuteBean;
import com.welretra.teacher.core.MessageSort;
import com.welretra.teacher.databinding.SalonFragmentBinding;
import com.welretra.teacher.model.TCChatEntity;
import com.welretra.teacher.presenter.PLive;
import com.welretra.teacher.server.CallService;
import com.welretra.teacher.utils.FaceManager;
import com.welretra.teacher.utils.MessageUtils;
import com.welretra.teacher.video.TRTCLiveRoom;
import com.welretra.teacher.video.TRTCLiveRoomCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import library.App.HttpApiPath;
import library.BaseAdapter.dadapter.base.XXAdapter;
import library.BaseAdapter.dadapter.helper.MultiItemView;
import library.BaseAdapter.dadapter.holder.XXViewHolder;
import library.baseVModel.BaseVModel;
import library.commonModel.BaseModel;
import library.interfaces.INoSpeak;
import library.interfaces.IPBaseCallBack;
import library.listener.OnItemClickListener;
import library.utils.BackGroundUtils;
import library.utils.RequestBeanHelper;
import library.utils.glideTools.GlideUtils;
import library.widget.NoSpeakPopupWindow;

public class SalonFragmentVModel extends BaseVModel<SalonFragmentBinding> implements OnItemClickListener, IPBaseCallBack {
    @Override
    public void initPresenter() {
        // The same CompositeDisposable is handed to PLive, so the requests it starts can be
        // disposed together.
        compositeDisposable = new CompositeDisposable();
        pLive = new PLive(this, compositeDisposable);
    }

    public XXAdapter<TCChatEntity> adapter;
    /**
     * getHistoryMessage sets this to the first element of each non-empty batch after sorting with
     * MessageSort, even when none of that batch's messages are text.
     */
    public V2TIMMessage lastV2TIMMessage = null;
    public boolean jieYan = false;
    /**
     * Sender ids that this view model treats as muted. notifyMsg gives state 1 to their incoming
     * messages, and onChildItemClick chooses between mute and unmute by checking membership here.
     */
    public List<String> userIds =  new ArrayList<>();
    private CompositeDisposable compositeDisposable;
    public TRTCLiveRoom mLiveRoom;
    public PLive pLive;
    public int userType=0;
    /**
     * Sent as liveId in both mute requests; it stays "-1" unless something assigns it.
     */
    public String roomId="-1";
    public  String groupId="";
    /**
     * While this is 0, onChildItemClick returns before showing any popup, so muting is disabled.
     */
    public int permission=0;
    /**
     * Bound to the main looper, so list changes posted through it happen on the UI thread, where
     * the adapter is notified.
     */
    public Handler mHandler= new Handler(Looper.getMainLooper());
    private NoSpeakPopupWindow noSpeakPopupWindow;
    /**
     * The list passed to the adapter, and the one that notifyMsg, getHistoryMessage and
     * onChildItemClick index and modify.
     */
    public List<TCChatEntity> list = new ArrayList<>();
    public XXAdapter<TCChatEntity> getAdapter() {
        if (adapter == null) {
            adapter = new XXAdapter<TCChatEntity>(list, mContext);
            adapter.addItemViewDelegate(leftItemView);
            adapter.addItemViewDelegate(rightItemView);
            // The "student" tag here is the only case that the switch in onChildItemClick acts on.
            adapter.setIds(new int[]{R.id.rightImg});
            adapter.setTypes(new String[]{"student"});
            adapter.setOnItemClickListener(this);
            adapter.setChangeStyle(new XXAdapter.changeStyle<TCChatEntity>() {
                @Override
                public void setRes(XXViewHolder xxViewHolder, TCChatEntity entity, int position) {
                    // The avatar lookup runs for every entry, so both chat item layouts must
                    // contain rightImg.
                    GlideUtils.LoadCircleImage((ImageView) xxViewHolder.getView(R.id.rightImg), entity.getUrl(), R.mipmap.defalutimg);
                    // This test must match the leftItemView/rightItemView predicates. Own
                    // messages are bound to rightContnet and all others to leftContnet, so a
                    // mismatch would look up a view the layout lacks.
                    if(entity.getGrpSendName().equals(CallService.userId)){
                        FaceManager.handlerEmojiText((TextView) xxViewHolder.getView(R.id.rightContnet), entity.getContent());
                    }else {
                        // Visibility is set in both branches because a reused holder would
                        // otherwise keep the icon from an earlier entry. For example, a holder
                        // that last showed a muted sender (state 1) would still show jinYan for an
                        // unmuted one.
                        if(userType==3){
                            ImageView view= (ImageView)xxViewHolder.getView(R.id.jinYan);
                            if(entity.getState()==1){
                                view.setVisibility(View.VISIBLE);
                            }else {
                                view.setVisibility(View.GONE);
                            }
                        }
                        FaceManager.handlerEmojiText((TextView) xxViewHolder.getView(R.id.leftContnet), entity.getContent());
                    }

                }
            });
        }
        return adapter;
    }

    /**
     * The two predicates are exact complements, so every entity matches exactly one delegate. A
     * null grpSendName would throw in either of them.
     */
    private MultiItemView leftItemView = new MultiItemView(R.layout.item_chat_left, 1) {
        @Override
        public boolean isForViewType(BaseModel model, int position) {
            return !((TCChatEntity) model).getGrpSendName().equals(CallService.userId);
        }
    };
    private MultiItemView rightItemView = new MultiItemView(R.layout.item_chat_right, 1) {
        @Override
        public boolean isForViewType(BaseModel model, int position) {
            return ((TCChatEntity) model).getGrpSendName().equals(CallService.userId);
        }
    };


    @Override
    public void onItemClick(XXViewHolder xxViewHolder, int position, BaseModel baseModel) {

    }

    @Override
    public void onChildItemClick(XXViewHolder xxViewHolder, int position, String tag) {
        // position indexes list directly, so it must still match the adapter's order when the
        // click arrives.
        TCChatEntity tcChatEntity = list.get(position);
        // Membership is read once, at tap time, and the popup callback acts on that captured value
        // even if userIds changes while the popup is open.
        boolean contains = userIds.contains( tcChatEntity.getGrpSendName() );
        if(userType==3) {
            if(tcChatEntity.getIdentity()==0) {
                if(permission==0){
                    return;
                }
                switch (tag) {
                    case "student":
                        noSpeakPop(contains ? "解除禁言" : "禁言", new INoSpeak() {
                            @Override
                            public void noSpeak() {
                                if (contains) {
                                    delMute(tcChatEntity.getGrpSendName());
                                    tcChatEntity.setState(0);
                                    adapter.notifyItemChanged(position);
                                    // Custom message 7 carries the sender id. The sender leaves
                                    // userIds only in this callback, so messages that arrive
                                    // before it runs still get state 1 from notifyMsg.
                                    mLiveRoom.sendRoomCustomMsg(String.valueOf(7), tcChatEntity.getGrpSendName(), new TRTCLiveRoomCallback.ActionCallback() {
                                        @Override
                                        public void onCallback(int code, String msg) {
                                            if (userIds.contains(tcChatEntity.getGrpSendName())) {
                                                userIds.remove(tcChatEntity.getGrpSendName());
                                            }

                                        }
                                    });
                                } else {
                                    addMute(tcChatEntity.getGrpSendName());
                                    tcChatEntity.setState(1);
                                    adapter.notifyItemChanged(position);
                                    // When muting, the sender is added to userIds at once, before
                                    // custom message 6 is sent, and the callback does nothing.
                                    userIds.add(tcChatEntity.getGrpSendName());
                                    mLiveRoom.sendRoomCustomMsg(String.valueOf(6), tcChatEntity.getGrpSendName(), new TRTCLiveRoomCallback.ActionCallback() {
                                        @Override
                                        public void onCallback(int code, String msg) {

                                        }
                                    });
                                }
                            }
                        });

                        break;
                    default:
                        break;
                }

            }

        }
    }

    @Override
    public boolean onItemLongClick(XXViewHolder xxViewHolder, int position) {
        return false;
    }

    /**
     * Sends a POST with the student id and roomId as liveId, using request code 0. delMute uses a
     * DELETE with code 1, and both onSuccess and onError in this class are empty.
     */
    public  void addMute(String stuId){
        AddMuteBean addMuteBean=new AddMuteBean();
        addMuteBean.setStuId(stuId);
        addMuteBean.setLiveId(roomId);
        pLive.addMute(mContext, RequestBeanHelper.POST_QUERY(addMuteBean,HttpApiPath.addMute),0,false);
    }
    public void delMute(String stuId){
        AddMuteBean addMuteBean=new AddMuteBean();
        addMuteBean.setStuId(stuId);
        addMuteBean.setLiveId(roomId);
        pLive.delMute(mContext, RequestBeanHelper.DELETE(addMuteBean,HttpApiPath.delMute),1,false);
    }
    @Override
    public void onSuccess(int requestCode, Object data) {
    }

    @Override
    public void onError(int requestCode, int code, String msg) {
    }
    /**
     * The work is posted to the main thread. Once the list holds more than 1000 entries, the
     * oldest are dropped from the front until 900 remain. For example, at 1001 entries, 101 are
     * removed and the new entity becomes the 901st. A full notifyDataSetChanged covers both the
     * removals and the append.
     */
    public void notifyMsg(final TCChatEntity entity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(list.size()>1000){
                    while (list.size()>900){
                        list.remove(0);
                    }
                }
                int state=0;
                if(userIds.contains(entity.getGrpSendName())){
                    state=1;
                }
                entity.setState(state);
                list.add(entity);
                adapter.notifyDataSetChanged();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The 100 ms delay lets the refresh lay out first. Lists of three or fewer
                        // items are not scrolled.
                        if (list.size() > 3)
                            bind.mRecyclerView.smoothScrollToPosition(list.size() - 1);
                    }
                }, 100);

            }
        });
    }
    public void noSpeakPop(String content, INoSpeak iNoSpeak){
        // A new popup is built on each call, and the field keeps only the latest one. The window
        // is dimmed to 0.8 alpha before the popup is shown at the bottom of the root view.
        noSpeakPopupWindow=new NoSpeakPopupWindow(mContext,content,iNoSpeak);
        BackGroundUtils.backgroundAlpha(mContext,0.8f);
        noSpeakPopupWindow.showAtLocation(bind.getRoot(), Gravity.BOTTOM, 0, 0);
    }
    /**
     * Requests up to 20 group messages relative to msg. isRefresh controls only whether the refresh
     * layout is finished afterwards.
     */
    public void getHistoryMessage(V2TIMMessage msg, final boolean isRefresh) {
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(
                groupId,
                20,
                msg,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                        if (v2TIMMessages != null && v2TIMMessages.size() > 0) {
                            List<TCChatEntity> messageEntityList  =new ArrayList<>();
                            // The results are sorted in a copy, so the SDK's list is never
                            // reordered.
                            List<V2TIMMessage> messages =  new ArrayList<>(v2TIMMessages);
                            Collections.sort(messages, new MessageSort());
                            lastV2TIMMessage=messages.get(0);
                            for (int i = 0; i < messages.size(); i++) {
                                V2TIMMessage v2TIMMessage= messages.get(i);
                                V2TIMTextElem elem = v2TIMMessage.getTextElem();
                                // Messages without a text element, or with empty text, are
                                // skipped, so a batch of 20 can add fewer rows, or none.
                                if(elem!=null) {
                                    String content = elem.getText();
                                    if(!TextUtils.isEmpty(content))
                                        messageEntityList.add(MessageUtils.historyMessage(content, v2TIMMessage.getNickName(), v2TIMMessage.getFaceUrl(),v2TIMMessage.getSender()));
                                }
                            }
                            if (messageEntityList.size() > 0) {
                                // Inserting at index 0 puts the fetched page above everything
                                // already in the list. Unlike notifyMsg, this path applies no size
                                // cap.
                                list.addAll(0,messageEntityList);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // The refresh indicator is finished on success, on an empty result and on
                        // error, whenever isRefresh is true.
                        if (isRefresh)
                           bind.mXRefreshLayout.finishRefreshing();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (isRefresh)
                            bind.mXRefreshLayout.finishRefreshing();
                    }
                });
    }

}
