/*
 * Adds the access token to the success flag and message that a log-in answer shares with other
 * bodies.
 */
package com.zl.hairstyle.service.entity.user;

import com.zl.hairstyle.service.entity.BaseDataBody;

/**
 * The outcome of a log-in: on success, the access token sent with later requests.
 */
public class Token extends BaseDataBody {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
