/*
 * Typed handle for the item_chat_right row layout, exposing its text and avatar views as final
 * fields that the subclass fills once in its constructor. Every inflate overload reaches
 * DataBindingUtil.inflate with this layout id, and the shorter ones add the default
 * DataBindingComponent. bind wraps a row view already inflated from this layout. An adapter can
 * use either path and then set the text and image through the fields.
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
 * Binding for R.layout.item_chat_right: a chat row of the current user: text, then the avatar
 * (rightImg).
 */
public abstract class ItemChatRightBinding extends ViewDataBinding {
    /**
     * Set from slot 1 of the subclass's id map.
     */
    @NonNull
    public final TextView rightContnet;
    /**
     * Set from slot 2 of the subclass's id map.
     */
    @NonNull
    public final ImageView rightImg;

    /**
     * The views arrive sorted by field name, a capitalised name first; the subclass passes its
     * mapped slots in this order.
     */
    protected ItemChatRightBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView rightContnet, ImageView rightImg
    ) {
        // Receives 0 from the subclass, as the row observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.rightContnet = rightContnet;
        this.rightImg = rightImg;
    }

    @NonNull
    public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Passing the list's parent as root with attachToRoot false sizes the row by its parent's
        // rules but leaves adding it to the caller.
        return (ItemChatRightBinding)DataBindingUtil
            .<ItemChatRightBinding>inflate(inflater, R.layout.item_chat_right, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // No parent means the row root's layout_ attributes are not applied until it is added with
        // explicit params.
        return (ItemChatRightBinding)DataBindingUtil
            .<ItemChatRightBinding>inflate(inflater, R.layout.item_chat_right, null, false, bindingComponent);
    }

    public static ItemChatRightBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChatRightBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a item_chat_right layout.
        return (ItemChatRightBinding)bind(bindingComponent, view, R.layout.item_chat_right);
    }
}
