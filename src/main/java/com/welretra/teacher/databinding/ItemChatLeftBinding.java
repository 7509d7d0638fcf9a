/*
 * Typed handle for the item_chat_left row layout, exposing its two ImageViews and two TextViews as
 * final fields that the subclass sets once in its constructor. The inflate overloads pass this
 * layout id to DataBindingUtil, and those without a component use the default one. bind wraps a
 * row view already inflated from the layout, so list code can look up these four views without
 * findViewById.
 */
package com.welretra.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welretra.teacher.R;

/**
 * Binding for R.layout.item_chat_left: a chat row from someone else: avatar (rightImg), name, text
 * and the muted badge (jinYan).
 */
public abstract class ItemChatLeftBinding extends ViewDataBinding {
    /**
     * Set from slot 4 of the subclass's id map.
     */
    @NonNull
    public final ImageView jinYan;
    /**
     * Set from slot 3 of the subclass's id map.
     */
    @NonNull
    public final TextView leftContnet;
    /**
     * Set from slot 2 of the subclass's id map.
     */
    @NonNull
    public final TextView nickName;
    /**
     * Set from slot 1 of the subclass's id map.
     */
    @NonNull
    public final ImageView rightImg;

    /**
     * The views arrive sorted by field name, a capitalised name first; the subclass passes its
     * mapped slots in this order.
     */
    protected ItemChatLeftBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView jinYan, TextView leftContnet, TextView nickName, ImageView rightImg
    ) {
        // The subclass passes 0 here because the row observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.jinYan = jinYan;
        this.leftContnet = leftContnet;
        this.nickName = nickName;
        this.rightImg = rightImg;
    }

    @NonNull
    public static ItemChatLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChatLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // For list rows, root is the parent and attachToRoot is false, so the row gets the
        // parent's layout params without being added to it; true would also attach it.
        return (ItemChatLeftBinding)DataBindingUtil
            .<ItemChatLeftBinding>inflate(inflater, R.layout.item_chat_left, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemChatLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless shortcut with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChatLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the row root's layout_ attributes are not applied until it is added with
        // params.
        return (ItemChatLeftBinding)DataBindingUtil
            .<ItemChatLeftBinding>inflate(inflater, R.layout.item_chat_left, null, false, bindingComponent);
    }

    public static ItemChatLeftBinding bind(@NonNull View view) {
        // Uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChatLeftBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a item_chat_left layout.
        return (ItemChatLeftBinding)bind(bindingComponent, view, R.layout.item_chat_left);
    }
}
