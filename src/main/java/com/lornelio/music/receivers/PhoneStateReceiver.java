/*
 * Listens for phone call state changes and can broadcast a "com.lornelio.music.pause" intent.
 * onReceive keeps a weak reference to the latest Context and, on its first run in the process,
 * registers a CallStateListener built with this receiver. The static notifyPause gives outside
 * code access to the private broadcast method.
 */
package com.lornelio.music.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.lang.ref.WeakReference;

import unnamed.CallStateListener;

public class PhoneStateReceiver extends BroadcastReceiver {
    private static final String TAG = PhoneStateReceiver.class.getSimpleName();
    
    /**
     * The field is static, so only the first onReceive in the process registers a listener. Later
     * receiver instances find it set and register none of their own.
     */
    private static TelephonyManager telephonyManager;
    PhoneStateListener phoneStateListener = new CallStateListener(this);
    private WeakReference<Context> contextRef;
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // The reference is weak so the receiver does not keep the Context alive. If the Context
        // has been collected, sendPauseBroadcast sends nothing.
        contextRef = new WeakReference<>(context);
        
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
    
    private void sendPauseBroadcast() {
        Intent intent = new Intent("com.lornelio.music.pause");
        if (contextRef.get() != null) {
            contextRef.get().sendBroadcast(intent);
        }
    }
    
    public static void notifyPause(PhoneStateReceiver receiver) {
        receiver.sendPauseBroadcast();
    }
}
