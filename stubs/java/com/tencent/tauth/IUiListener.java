// Stand-in for the QQ Connect SDK's com.tencent.tauth.IUiListener (the SDK is served by no
// registry): implemented by QqAuthListener.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
