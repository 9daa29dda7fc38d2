/*
 * Share callback that SongMenuPopup.shareWechat passes to ShareManager, holding the popup that
 * started the share.
 */
package unnamed;

class WechatShareCallback implements ShareManager.ShareCallback {
    final SongMenuPopup popup;

    WechatShareCallback(SongMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onShareFailure(Exception e) {
    }

    @Override
    public void onShareSuccess() {
    }
}
