/*
 * Dialog built in its constructor from a shared layout, set up through chained setters that each
 * return the dialog, then shown by the caller. Both buttons report to this class's onClick, which
 * picks the positive or negative listener by comparing the clicked view.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lornelio.muawc.R;

/**
 * Confirmation dialog with a title, a message and a cancel/confirm pair, in the same layout as
 * ActionDialog. A part stays hidden until it is given a text, so a dialog given no negative text
 * shows the confirm button alone; a button without a listener just dismisses the dialog.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public interface DialogButtonListener {
        void onClick(ConfirmDialog dialog);
    }

    private TextView titleView;
    private TextView messageView;
    private TextView negativeButton;
    private TextView positiveButton;
    private DialogButtonListener negativeListener;
    private DialogButtonListener positiveListener;

    public ConfirmDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView; Android throws when it
        // comes later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close it, so a button, or code calling dismiss, is
        // the only way out.
        setCancelable(false);
        setContentView(R.layout.dialog_action);
        titleView = (TextView) findViewById(R.id.dialog_title);
        messageView = (TextView) findViewById(R.id.dialog_message);
        negativeButton = (TextView) findViewById(R.id.dialog_negative);
        positiveButton = (TextView) findViewById(R.id.dialog_positive);
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    public ConfirmDialog setTitleText(String text) {
        setPart(titleView, text);
        return this;
    }

    public ConfirmDialog setMessage(String text) {
        setPart(messageView, text);
        return this;
    }

    public ConfirmDialog setNegativeText(String text) {
        setPart(negativeButton, text);
        return this;
    }

    public ConfirmDialog setNegativeListener(DialogButtonListener listener) {
        negativeListener = listener;
        return this;
    }

    public ConfirmDialog setPositiveText(String text) {
        setPart(positiveButton, text);
        return this;
    }

    public ConfirmDialog setPositiveListener(DialogButtonListener listener) {
        positiveListener = listener;
        return this;
    }

    private static void setPart(TextView view, String text) {
        view.setText(text);
        // isEmpty treats null and "" alike, so setNegativeText(null) hides the cancel button.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Any view other than the positive button counts as negative; only the two buttons are
        // wired to this listener.
        DialogButtonListener listener = view == positiveButton ? positiveListener : negativeListener;
        if (listener != null) {
            // A set listener replaces the dismiss, so it has to close the dialog itself if the
            // dialog should close.
            listener.onClick(this);
        } else {
            dismiss();
        }
    }
}
