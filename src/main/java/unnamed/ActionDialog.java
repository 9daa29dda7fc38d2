/*
 * Builds a dialog with no title bar from dialog_action, finds its four text views, and sends both
 * button clicks to its own onClick. Every setter returns this, so calls chain. The alias setters
 * all lead into title, content, negativeText and positiveText. The OnSelectedListener and
 * ButtonClickListener overloads are wrapped into ActionListener lambdas, and onClick picks the
 * listener by which button was hit.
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
 * Two-button dialog: a title, a message and a cancel/confirm pair. The screens reach the same parts
 * under three sets of names (title/content/negativeText/positiveText,
 * setContentText/setCancelText/setConfirmText, setMessage/setPositiveText). A part stays hidden
 * until it is given a text, and a button without a listener just dismisses the dialog.
 */
public class ActionDialog extends Dialog implements View.OnClickListener {

    /**
     * The type SettingActivity asks for on its logout dialog: the confirm button is drawn in the
     * warning colour.
     */
    public static final int TYPE_WARNING = 3;

    public interface ActionListener {
        void onAction(ActionDialog dialog);
    }

    public interface OnSelectedListener {
        void onSelected(ActionDialog dialog);
    }

    public interface ButtonClickListener {
        void onClick(ActionDialog dialog);
    }

    private TextView titleView;
    private TextView messageView;
    private TextView negativeButton;
    private TextView positiveButton;
    private ActionListener negativeListener;
    private ActionListener positiveListener;

    public ActionDialog(Context context) {
        // Type 0 matches no constant here, so the confirm button keeps the layout's colour.
        this(context, 0);
    }

    public ActionDialog(Context context, int type) {
        super(context);
        // Must come before setContentView, since Android requires window features to be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_action);
        titleView = (TextView) findViewById(R.id.dialog_title);
        messageView = (TextView) findViewById(R.id.dialog_message);
        negativeButton = (TextView) findViewById(R.id.dialog_negative);
        positiveButton = (TextView) findViewById(R.id.dialog_positive);
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
        // Only TYPE_WARNING changes anything; other type values are accepted and ignored.
        if (type == TYPE_WARNING) {
            positiveButton.setTextColor(context.getResources().getColor(R.color.follow_text_color));
        }
    }

    public ActionDialog title(String text) {
        setPart(titleView, text);
        return this;
    }

    public ActionDialog content(String text) {
        setPart(messageView, text);
        return this;
    }

    public ActionDialog negativeText(String text) {
        setPart(negativeButton, text);
        return this;
    }

    public ActionDialog negativeListener(ActionListener listener) {
        // Replaces any earlier listener; null brings back the plain dismiss.
        negativeListener = listener;
        return this;
    }

    public ActionDialog positiveText(String text) {
        setPart(positiveButton, text);
        return this;
    }

    public ActionDialog positiveListener(ActionListener listener) {
        positiveListener = listener;
        return this;
    }

    public ActionDialog setMessage(String text) {
        return content(text);
    }

    public ActionDialog setPositiveText(String text) {
        return positiveText(text);
    }

    public ActionDialog setPositiveListener(ActionListener listener) {
        return positiveListener(listener);
    }

    public ActionDialog setContentText(String text) {
        return content(text);
    }

    public ActionDialog setConfirmText(String text) {
        return positiveText(text);
    }

    public ActionDialog setCancelText(String text) {
        return negativeText(text);
    }

    public ActionDialog setConfirmListener(OnSelectedListener listener) {
        // The given listener is captured at this point; a null listener is stored too and throws
        // only when the button is clicked.
        return positiveListener(dialog -> listener.onSelected(dialog));
    }

    public ActionDialog setConfirmListener(ButtonClickListener listener) {
        return positiveListener(dialog -> listener.onClick(dialog));
    }

    public ActionDialog setCancelListener(OnSelectedListener listener) {
        return negativeListener(dialog -> listener.onSelected(dialog));
    }

    public ActionDialog setCancelListener(ButtonClickListener listener) {
        return negativeListener(dialog -> listener.onClick(dialog));
    }

    private static void setPart(TextView view, String text) {
        view.setText(text);
        // Null or empty text removes the part from the layout with GONE; any other text shows it.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Any view other than the positive button counts as the negative one; only the two buttons
        // have this listener.
        ActionListener listener = view == positiveButton ? positiveListener : negativeListener;
        // When a listener is set, the dialog stays open after it runs unless that listener calls
        // dismiss.
        if (listener != null) {
            listener.onAction(this);
        } else {
            dismiss();
        }
    }
}
