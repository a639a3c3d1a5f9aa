// Stand-in for the QQ login SDK's UiError (com.tencent.tauth), which no registry here serves.
package com.tencent.tauth;

/** Why a QQ request failed. */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;
}
