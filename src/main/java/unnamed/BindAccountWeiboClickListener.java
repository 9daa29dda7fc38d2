/*
 * Click listener that keeps the bind-account activity it was built with, leaving any choice based
 * on the tapped view to that activity's onClick.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.activities.BindAccountActivity_;

/**
 * Forwards every click, with its view, to BindAccountActivity_.onClick; this class holds no logic
 * of its own.
 */
public class BindAccountWeiboClickListener implements View.OnClickListener
{

    /**
     * Set once in the constructor and never replaced, so every click goes to the same activity.
     */
    final BindAccountActivity_ activity;


    public BindAccountWeiboClickListener(
            BindAccountActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onClick(view);
    }
}
