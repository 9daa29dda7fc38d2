package unnamed;

import android.view.View;

import com.lornelio.music.activities.BindAccountActivity_;

/**
 * Forwards every click, with its view, to BindAccountActivity_.onClick, like
 * BindAccountClickListener.
 */
public class BindAccountSecondClickListener implements View.OnClickListener
{

    final BindAccountActivity_ activity;


    public BindAccountSecondClickListener(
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
