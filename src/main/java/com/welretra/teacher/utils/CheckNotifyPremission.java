/*
 * Checks whether the app may post notifications. When it may not, it shows a common dialog over
 * the current foreground activity, built from the notifydialog string array. Confirming opens
 * system settings and cancelling does nothing.
 */
package com.welretra.teacher.utils;

import android.content.Intent;

import com.welretra.teacher.R;

import library.App.AppContexts;
import library.App.AppManager;
import library.listener.CommonDialogListener;
import library.utils.DialogModelFactory;
import library.utils.DialogUtils;
import library.utils.LogUtils;
import library.utils.NotifyUtils;

public class CheckNotifyPremission {

    /**
     * 检测消息通知权限
     */
    public void checkNotifyPre() {

        LogUtils.logd("===notify===通知权限"+NotifyUtils.isNotificationEnabled(AppContexts.App()));

        if (!NotifyUtils.isNotificationEnabled(AppContexts.App())) {
            DialogUtils.showCommonDialog(AppManager.getAppManager().currentActivity(),
                    DialogModelFactory.model(R.array.notifydialog), new CommonDialogListener() {

                        @Override
                        public void sure(String text) {
                            Intent localIntent = new Intent();
                            // The general settings action opens the main system settings page, not
                            // the app's own notification page, so the user must navigate on from
                            // there.
                            localIntent.setAction("android.settings.SETTINGS");
                            AppManager.getAppManager().currentActivity().startActivity(localIntent);
                        }

                        @Override
                        public void cancel(String text) {

                        }
                    });
        }
    }
}
