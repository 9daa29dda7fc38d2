/*
 * Base for one share channel: start stores the context, payload and listener in fields, then calls
 * the subclass's doShare, which reads them from there.
 */
package unnamed;

import android.content.Context;

import com.lornelio.music.models.ShareInfo;

import java.lang.ref.WeakReference;

public abstract class ShareTask {

    public ShareInfo.ShareChannel shareType;

    public WeakReference<Context> contextRef;

    public ShareInfo shareInfo;
    
    public ShareManager.ShareCallback listener;

    public void start(Context context, ShareInfo shareInfo, ShareManager.ShareCallback listener) {

        // Held weakly so a pending share does not keep the context alive; doShare must cope with
        // get() returning null.
        this.contextRef = new WeakReference<>(context);
        this.shareInfo = shareInfo;
        this.listener = listener;

        doShare();
    }

    public abstract void doShare();

}
