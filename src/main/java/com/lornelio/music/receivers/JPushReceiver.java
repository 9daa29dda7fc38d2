/*
 * Handles broadcasts from the JPush push service and turns pushed messages into system
 * notifications. A registration broadcast saves the registration id through SpUtils. A message
 * broadcast builds a notification from its title, content and JSON extras. The extras' jump_url is
 * routed to the Intent that runs on tap, and a badge value is sent to the launcher icon. Sound and
 * vibration come from two stored preferences, overridden by the phone's ringer mode. The remaining
 * actions have no handling beyond the debug log written for every broadcast.
 */
package com.lornelio.music.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.lornelio.muawc.R;

import unnamed.DeviceUtils;
import unnamed.ExceptionLogger;
import unnamed.PushConstants;
import unnamed.Session;
import unnamed.SpUtils;
import unnamed.UriRouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class JPushReceiver extends BroadcastReceiver {

    /**
     * Formats every extra for the debug log. The notification id key is read as an int, the
     * connection change key as a boolean, and any other key as a string.
     */
    private static String extrasToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(PushConstants.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(PushConstants.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The log line is built before the action is checked, so extrasToString runs on every
        // delivery, whatever its action.
        Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + extrasToString(bundle));

        // 当获取到注册id时，将注册id保存至本地
        if (PushConstants.ACTION_REGISTRATION.equals(intent.getAction())) {
            // The id is saved under the key JPUSH_REGISTER_ID.
            SpUtils.putString(context, "JPUSH_REGISTER_ID", bundle.getString(PushConstants.EXTRA_REGISTRATION_ID));
        }
        // 当自定义消息推送来的时候
        else if (PushConstants.ACTION_MESSAGE.equals(intent.getAction())) {
            // Any exception from here up to the notify call is caught below: malformed extras
            // JSON, a non-numeric badge or a failing route. In that case the message is logged and
            // no notification is shown.
            try {
                String notifyTitle = bundle.getString(PushConstants.EXTRA_TITLE);
                // A missing or empty title falls back to the app name, while the content is passed
                // on as received, even when absent.
                if(TextUtils.isEmpty(notifyTitle)){
                    notifyTitle = context.getString(R.string.app_name);
                }
                String notifyContent = bundle.getString(PushConstants.EXTRA_CONTENT);

                // Gson returns null when the extras string is null, and the check below replaces
                // that with an empty object.
                JsonObject notifyExtras = new Gson().fromJson(bundle.getString(PushConstants.EXTRA_JSON_EXTRAS), JsonObject.class);
                // A message with no extras or no link still notifies; its empty link opens home.
                if (notifyExtras == null) {
                    notifyExtras = new JsonObject();
                }
                if (!notifyExtras.has("jump_url")) {
                    notifyExtras.addProperty("jump_url", "");
                }
                String jumpUrl = notifyExtras.get("jump_url").getAsString();

                // 如果包含badge,个数显示在icon上
                int badge = -1;
                // The default of -1 means no badge. Only a value above zero reaches setBadgeCount
                // at the end, so 0 or a negative badge leaves the icon count unchanged.
                if (notifyExtras.has("badge")) {
                    badge = notifyExtras.get("badge").getAsInt();
                }

                Bitmap largeBm = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                        .setContentTitle(notifyTitle)
                        .setContentText(notifyContent)
                        .setLargeIcon(largeBm)
                        .setSmallIcon(Session.getNotificationIcon())
                        .setTicker(notifyContent)
                        .setOngoing(false)
                        .setAutoCancel(true);

                // UriRouter turns the link into the Intent that is started when the notification
                // is tapped.
                Intent jumpIntent = UriRouter.resolveIntent(context, Uri.parse(jumpUrl));
                // PendingIntents are matched by their Intent's action, data and component, and
                // every message uses request code 1. A fresh timestamp action gives each message
                // its own PendingIntent. Without it, FLAG_UPDATE_CURRENT would overwrite the
                // target of every earlier notification still on screen.
                jumpIntent.setAction(Long.toString(System.currentTimeMillis()));
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        context.getApplicationContext(),
                        1,
                        jumpIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT
                );
                builder.setContentIntent(pendingIntent);

                // 生成Notification对象
                Notification notification = builder.build();

                AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // An empty default marks a preference that was never stored.
                String isVibrate = SpUtils.getStringWithDefault(context, "PUSH_VIBRATE", "");
                String isVoice = SpUtils.getStringWithDefault(context, "PUSH_VOICE", "");

                boolean canVibrate = false, canVoice = false;
                // An unset preference counts as "yes". Any stored value other than "yes" turns
                // that effect off.
                if (isVibrate.equals("yes") || isVibrate.equals("")) {
                    canVibrate = true;
                }
                if (isVoice.equals("yes") || isVoice.equals("")) {
                    canVoice = true;
                }
                // The ringer mode can only turn effects off, never on. For example, with
                // PUSH_VIBRATE unset and the phone in vibrate mode, canVibrate stays true and
                // canVoice becomes false.
                switch (audio.getRingerMode()) {
                    case AudioManager.RINGER_MODE_SILENT:
                        Log.e("JPush", "RINGER_MODE_SILENT");
                        canVibrate = false;
                        canVoice = false;
                        break;
                    case AudioManager.RINGER_MODE_VIBRATE:
                        Log.e("JPush", "RINGER_MODE_VIBRATE");
                        canVoice &= false;
                        break;
                    case AudioManager.RINGER_MODE_NORMAL:
                        Log.e("JPush", "RINGER_MODE_NORMAL");
                        canVoice &= true;
                        break;
                }
                if (canVibrate) {
                    // Android reads this array as a 1000 ms wait, then 200 ms of vibration, then a
                    // 1000 ms pause.
                    notification.vibrate = new long[]{1000, 200, 1000};
                }
                if (canVoice) {
                    notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                } else {
                    // Clearing the DEFAULT_SOUND bit keeps the default sound off when sound is not
                    // allowed.
                    notification.defaults &= ~Notification.DEFAULT_SOUND;
                }

                // 发送至通知栏
                NotificationManager mNotificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                if(badge > 0){
                    DeviceUtils.setBadgeCount(context, badge);
                }
                // Posting with an id that is already shown replaces that notification instead of
                // adding one.
                mNotificationManager.notify(notificationId(), notification);
            } catch (Exception e) {
                ExceptionLogger.logException(e);
                e.printStackTrace();
            }
        }
        else if (PushConstants.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            bundle.getInt(PushConstants.EXTRA_NOTIFICATION_ID);
        }
        else if (PushConstants.ACTION_NOTIFICATION_DISMISSED.equals(intent.getAction())) {
            // 不做处理
        }
        else if (PushConstants.ACTION_CUSTOM_MESSAGE.equals(intent.getAction())) {
            // 不做处理
        }
        else if (PushConstants.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            intent.getBooleanExtra(PushConstants.EXTRA_CONNECTION_CHANGE, false);
        }
    }

    /**
     * A 13-digit millisecond timestamp ending in ...4567 gives substring(11) = "67", so the id is
     * 67. Ids therefore fall in 0–99, and two messages whose times share the last two digits
     * replace each other.
     */
    private int notificationId(){
        String ts = String.valueOf(System.currentTimeMillis());
        return (int) Long.parseLong(ts.substring(11));
    }
}
