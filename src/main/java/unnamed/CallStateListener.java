/*
 * Forwards phone call state changes to PhoneStateReceiver.notifyPause for the receiver given at
 * construction; ringing and off-hook both trigger it, and idle does not.
 */
package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.lornelio.music.receivers.PhoneStateReceiver;

public class CallStateListener extends PhoneStateListener {
    final PhoneStateReceiver receiver;

    public CallStateListener(PhoneStateReceiver phoneStateReceiver) {
        this.receiver = phoneStateReceiver;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        // Ringing and off-hook take the same action, so answering a call that rang calls
        // notifyPause a second time; any other state does nothing.
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING: // Incoming call
                PhoneStateReceiver.notifyPause(receiver);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK: // Pick up the phone
                PhoneStateReceiver.notifyPause(receiver);
                break;
            case TelephonyManager.CALL_STATE_IDLE: // Hung up
                break;
        }
    }
}
