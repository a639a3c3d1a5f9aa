// Stand-in for the QQ login SDK's Tencent (com.tencent.tauth), which no registry here serves. No QQ
// app is reached: login answers as QQ does once the user agrees, with a fresh access token and the
// one openid this device always gets.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/** QQ sign-in for one app id. */
public class Tencent {
    private static final String PREFS = "tauth_stand_in";
    private static final String KEY_OPENID = "openid";

    private final String appId;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String accessToken;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /** True once a login through this instance has completed. */
    public boolean isSessionValid() {
        return accessToken != null;
    }

    /**
     * Signs in and answers the listener later on the main thread with a JSON object holding
     * access_token and openid. Returns 0, as the SDK does when the login has started.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        // activity and scope are ignored and no consent screen appears, unlike the QQ SDK, which
        // opens QQ or a web page for the user to agree before it answers.
        final String token = hex(UUID.randomUUID());
        final String openId = openId();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The response carries only openid and access_token, unlike the QQ SDK's login
                // response, which also holds fields such as ret and expires_in, so code that reads
                // those finds nothing here.
                JSONObject response = new JSONObject();
                try {
                    response.put("openid", openId);
                    response.put("access_token", token);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                accessToken = token;
                listener.onComplete(response);
            }
        });
        return 0;
    }

    /**
     * Hands an activity result from the QQ app to the listener. Login here answers its listener
     * itself and no QQ app returns a result, so there is never one to handle.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** As onActivityResultData: there is never a QQ result to hand over. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    /** The openid of this app id on this device: made once, then kept. */
    private String openId() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = KEY_OPENID + "_" + appId;
        String openId = prefs.getString(key, null);
        if (openId == null) {
            openId = hex(UUID.randomUUID());
            prefs.edit().putString(key, openId).apply();
        }
        return openId;
    }

    private static String hex(UUID uuid) {
        return uuid.toString().replace("-", "").toUpperCase();
    }
}
