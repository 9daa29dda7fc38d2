/*
 * Dialog callback that, on success, toggles the item's followed flag and refreshes the relation
 * icon; failure changes nothing.
 */
package unnamed;

import com.lornelio.music.views.RelationItemView;

public class RelationItemFollowListener implements ActionCallbacks.DialogActionListener
{
    final RelationItemView view;

    public RelationItemFollowListener(RelationItemView view)
    {
        this.view = view;
    }

    @Override
    public void onSuccess()
    {
        // The icon refresh reads the flag after this flip, so it shows the new state.
        RelationItemView.getUserInfo(this.view).isFollowed = !RelationItemView.getUserInfo(view).isFollowed;
        RelationItemView.refreshRelationIcon(view, RelationItemView.getUserInfo(view).isFollowed);
    }

    @Override
    public void onFailure()
    {

    }
}
