/*
 * Share callback that SongMenuPopup.shareWeibo passes to ShareManager, holding the popup that
 * started it.
 */
package unnamed;

class WeiboShareCallback implements ShareManager.ShareCallback {
    final SongMenuPopup popup;

    WeiboShareCallback(SongMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onShareFailure(Exception e) {
    }

    @Override
    public void onShareSuccess() {
    }
}
