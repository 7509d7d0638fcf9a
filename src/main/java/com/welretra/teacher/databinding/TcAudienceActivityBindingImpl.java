/*
 * Concrete binding for tc_audience_activity that only locates views and carries no variables or
 * expressions. A static table maps 43 view ids to slots 1 to 43 of a 44-slot array filled by
 * mapBindings. The constructor casts each slot to the parent's field type and keeps slot 0, the
 * root LinearLayout, privately. After construction, invalidateAll, hasPendingBindings and
 * executeBindings share a single dirty flag, guarded by the instance lock, that never updates a
 * view.
 */
package com.welretra.teacher.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.welretra.teacher.R;

public class TcAudienceActivityBindingImpl extends TcAudienceActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id fixes the slot where mapBindings stores its view, and the constructor reads that
        // same slot. For example, R.id.attention is slot 9 and returns as the TextView in
        // bindings[9]. Changing a number here without changing the matching cast breaks that link.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlRoot, 1);
        sViewsWithIds.put(R.id.videoViewAnchor, 2);
        sViewsWithIds.put(R.id.rlHintView, 3);
        sViewsWithIds.put(R.id.llWenZi, 4);
        sViewsWithIds.put(R.id.tvHintView, 5);
        sViewsWithIds.put(R.id.mVideoView, 6);
        sViewsWithIds.put(R.id.mLoadingView, 7);
        sViewsWithIds.put(R.id.operateView, 8);
        sViewsWithIds.put(R.id.attention, 9);
        sViewsWithIds.put(R.id.tvPause, 10);
        sViewsWithIds.put(R.id.tvPersonNumber, 11);
        sViewsWithIds.put(R.id.tvStartTime, 12);
        sViewsWithIds.put(R.id.operateView1, 13);
        sViewsWithIds.put(R.id.attention1, 14);
        sViewsWithIds.put(R.id.tvPause1, 15);
        sViewsWithIds.put(R.id.tvPersonNumber1, 16);
        sViewsWithIds.put(R.id.tvStartTime1, 17);
        sViewsWithIds.put(R.id.operateView2, 18);
        sViewsWithIds.put(R.id.attention2, 19);
        sViewsWithIds.put(R.id.tvPause2, 20);
        sViewsWithIds.put(R.id.tvPersonNumber2, 21);
        sViewsWithIds.put(R.id.tvStartTime2, 22);
        sViewsWithIds.put(R.id.llVideo1, 23);
        sViewsWithIds.put(R.id.ivAudio1, 24);
        sViewsWithIds.put(R.id.imgVoice1, 25);
        sViewsWithIds.put(R.id.ivScreen1, 26);
        sViewsWithIds.put(R.id.imgQuanPing1, 27);
        sViewsWithIds.put(R.id.llVideo2, 28);
        sViewsWithIds.put(R.id.ivAudio2, 29);
        sViewsWithIds.put(R.id.imgVoice2, 30);
        sViewsWithIds.put(R.id.ivScreen2, 31);
        sViewsWithIds.put(R.id.imgQuanPing2, 32);
        sViewsWithIds.put(R.id.ivScreen, 33);
        sViewsWithIds.put(R.id.imgQuanPing, 34);
        sViewsWithIds.put(R.id.ivAudio, 35);
        sViewsWithIds.put(R.id.imgVoice, 36);
        sViewsWithIds.put(R.id.imageBack, 37);
        sViewsWithIds.put(R.id.imageBack1, 38);
        sViewsWithIds.put(R.id.imageBack2, 39);
        sViewsWithIds.put(R.id.rlViewPage, 40);
        // The id is magic_indicator while the field is magicIndicator; slot 41 is what links them,
        // not the name.
        sViewsWithIds.put(R.id.magic_indicator, 41);
        sViewsWithIds.put(R.id.MineAllOrderViewPager, 42);
        sViewsWithIds.put(R.id.listCount, 43);
    }
    /**
     * The root from slot 0, a LinearLayout. The parent has no public field for it, while rlRoot is
     * the FrameLayout taken from slot 1.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TcAudienceActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is the array length: the root at slot 0 plus the 43 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private TcAudienceActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // slot 42, the pager, is passed first because MineAllOrderViewPager is the first
        // parameter.
        super(bindingComponent, root, 0
            , (library.widget.NoScrollViewPager) bindings[42]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.TextView) bindings[43]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[4]
            , (com.welretra.teacher.widget.loading.LoadingView) bindings[7]
            , (com.welretra.teacher.widget.CustomerVideoView) bindings[6]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[41]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag puts this binding's own tag on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, replacing the all-ones starting value of
        // mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value means bindings are pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings write under,
        // so it sees a complete update.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId and stores nothing; the class has no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0, no observed field exists to report a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, and nothing follows. After this runs,
        // hasPendingBindings stays false until invalidateAll is called again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
