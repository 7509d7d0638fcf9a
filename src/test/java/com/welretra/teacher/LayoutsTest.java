/*
 * Inflates every listed layout through data binding and checks that each one yields its generated
 * binding class. That class's name is the layout name in upper camel case followed by BindingImpl.
 */
package com.welretra.teacher;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;

import com.welretra.teacher.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesIntoItsBinding() throws Exception {
        // The inflater comes from a started screen, so layouts inflate with an activity's context.
        LayoutInflater inflater = AppHost.start(LoginActivity.class, null).getLayoutInflater();
        String[] layouts = {"activity_main", "chlid_title", "dialog_item", "dialog_set_premission",
                "fragment_employ_info", "fragment_online_student", "fragment_preach_content", "fragment_test",
                "item_chat_left", "item_chat_right", "item_employinfo", "item_online_student", "item_test",
                "item_zhu_tu", "login_activity", "pop_photoselect", "progress", "salon_fragment",
                "tc_audience_activity", "tc_audience_video_activity", "tc_live_video_activity", "title_bar",
                "upversion_dialog_layout"};
        for (String layout : layouts) {
            // Looks up the resource id by its field name in R.layout, so every name in the array
            // must exist there.
            int id = R.layout.class.getField(layout).getInt(null);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, null, false);
            StringBuilder name = new StringBuilder();
            // Each underscore-separated part gets a capital first letter, for example
            // "item_chat_left" becomes "ItemChatLeft", and "chlid_title" becomes "ChlidTitle" as
            // it stands.
            for (String part : layout.split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(name + "BindingImpl", binding.getClass().getSimpleName());
        }
    }
}
