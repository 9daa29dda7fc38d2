// Stand-in for the QQ Connect SDK's com.tencent.tauth.UiError (the SDK is served by no registry):
// the fields QqLoginHelper reads.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
