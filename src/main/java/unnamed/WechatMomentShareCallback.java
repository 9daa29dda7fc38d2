/*
 * Share callback that SongMenuPopup.shareWechatMoment passes to ShareManager, holding the popup
 * that started the share.
 */
package unnamed;

class WechatMomentShareCallback implements ShareManager.ShareCallback {
    final SongMenuPopup popup;

    WechatMomentShareCallback(SongMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onShareFailure(Exception e) {
    }

    @Override
    public void onShareSuccess() {
    }
}
