/*
 * Lazily created singleton that holds the login token in memory and writes it through to the
 * "userInfo" ObjectCache, reading it back from the cache on first access.
 */
package com.zl.hairstyle.utils;

import com.renrimex.data.ObjectCache;
import com.zl.hairstyle.service.entity.user.Token;

/**
 * 存放个人的基本信息
 */
public class PreferenceUtil {

    private Token mToken;
    private static PreferenceUtil preferenceUtil;
    private ObjectCache cache_token = ObjectCache.getInstance("userInfo");
    public static PreferenceUtil getInstance(){
        if (preferenceUtil == null){
            preferenceUtil = new PreferenceUtil();
        }
        return preferenceUtil;
    }

    public Token getToken() {
        // A null mToken triggers a cache read, so the first call after a restart restores the
        // stored token.
        if(mToken==null){
           mToken= cache_token.getObject("mToken",Token .class);
        }
        return mToken;
    }

    public void setToken(Token token) {
        this.mToken= token;
        // Written through so the token outlives this in-memory instance.
        cache_token.setObject("mToken",mToken);
    }

}
