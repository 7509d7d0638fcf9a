/*
 * Posts a simple titled notification through the system NotificationManager. On Android 8.0 and
 * later it first registers a high-importance channel with vibration, and the notification is
 * posted to that channel. Below 8.0 the channel id given to the builder has no effect.
 */
package com.welretra.teacher.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.welretra.teacher.R;

import library.App.AppContexts;

public class NotifyHelper {

    private static final String PUSH_CHANNEL_ID = "TEACHER_NOTIFY_ID";
    private static final String PUSH_CHANNEL_NAME = "TEACHER_NOTIFY_NAME";



    /**
     * 创建通知并设置channel，注意【通知id】如果一样，会出现通知数量为1的情况
     *
     * @param title 通知标题
     * @param text 通知详细内容
     */
    public void createNotification(int id, String title, String text) {
        // 获取NotificationManager实例
        NotificationManager notifyManager = (NotificationManager) AppContexts.App().getSystemService(Context.NOTIFICATION_SERVICE);

        // 针对8.0以上的接收处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel again with the same id on every post is allowed, but it does
            // not change the importance or vibration of an existing channel. Edits here only take
            // effect when the channel does not yet exist.
            NotificationChannel channel = new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);

            channel.setDescription("Channel description");

            //设置震动频率
            channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            // The pattern alternates off and on times in milliseconds: start at once, vibrate 1 s,
            // pause 0.5 s, vibrate 1 s.
            channel.enableVibration(true);

            if (notifyManager != null) {
                notifyManager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContexts.App(), PUSH_CHANNEL_ID);
        // The small icon is required for posting, and the timestamp is set to the moment of
        // posting.
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis());

        // A call with the id of a notification still shown replaces it.
        notifyManager.notify(id, builder.build());
    }

}
