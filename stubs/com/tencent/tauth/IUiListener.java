// Stand-in for the QQ login SDK's IUiListener (com.tencent.tauth), which no registry here serves.
package com.tencent.tauth;

/** Answers a QQ request: onComplete with the JSON response, onError, or onCancel. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
