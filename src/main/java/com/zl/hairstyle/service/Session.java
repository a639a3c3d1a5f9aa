package com.zl.hairstyle.service;

/**
 * The signed-in session as the service layer needs it: LoginManager is it, and sets itself as
 * RetrofitHelper.session when it is made.
 */
public interface Session {

    /** The back-end's access token, sent with each request. */
    String getAccess_token();

    /** Told the back-end's message when it no longer accepts the token. */
    void logoutRemove(String errorMsg);

    /** The face-detection service's access token (cached by AuthService). */
    String getBDAccess_token();

    void setBDAccess_token(String access_token);
}
