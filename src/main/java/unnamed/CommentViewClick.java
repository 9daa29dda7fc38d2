/*
 * Click listener that sends every click on its view to the comment view's openUserProfile,
 * ignoring which view fired.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.CommentView_;

public class CommentViewClick implements View.OnClickListener {
    final CommentView_ commentView;

    public CommentViewClick(CommentView_ commentView) {
        this.commentView = commentView;
    }

    @Override
    public void onClick(View v) {
        commentView.openUserProfile();
    }
}
