/*
 * getAuth returns the token cached in LoginManager when there is one. Otherwise it asks the token
 * endpoint with the client-credentials grant, reads access_token from the JSON and caches it.
 * faceUrl builds every request URL against the configured host.
 */
package com.zl.hairstyle.service;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zl.hairstyle.module.login.LoginManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Gets the face-detection service's access token and caches it in the account cache. The service is at
 * FACE_HOST, or at the URL in the system property "hairstyle.facehost" when that is set.
 */
public class AuthService {

    public static final String FACE_HOST_PROPERTY = "hairstyle.facehost";
    static final String FACE_HOST = "https://aip.baidubce.com/";

    private static final String API_KEY = "YOUR_BD_API_KEY";
    private static final String SECRET_KEY = "YOUR_BD_SECRET_KEY";

    /**
     * A single OkHttp client, also used by FaceDetect, so both share its connection pool.
     */
    static final OkHttpClient client = new OkHttpClient();

    /**
     * The cached token, or a new one from the service; null when the service gives none.
     * Blocking: call it off the main thread.
     */
    public static String getAuth() {
        String token = LoginManager.getInstance().getBDAccess_token();
        if (token != null && !token.isEmpty()) {
            return token;
        }
        HttpUrl url = faceUrl("oauth/2.0/token").newBuilder()
                .addQueryParameter("grant_type", "client_credentials")
                .addQueryParameter("client_id", API_KEY)
                .addQueryParameter("client_secret", SECRET_KEY)
                .build();
        // The token endpoint takes its parameters in the query, so the POST body is empty.
        Request request = new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build();
        // try-with-resources closes the response, even on the early return of null.
        try (Response response = client.newCall(request).execute()) {
            // A refused request answers {error, error_description} instead.
            JsonElement granted = JsonParser.parseString(response.body().string()).getAsJsonObject().get("access_token");
            if (granted == null) {
                return null;
            }
            token = granted.getAsString();
        } catch (IOException e) {
            // Network and read failures give null and leave the cache unchanged.
            return null;
        }
        LoginManager.getInstance().setBDAccess_token(token);
        return token;
    }

    static HttpUrl faceUrl(String path) {
        // The property is read on every call, so setting it switches hosts without a restart.
        // resolve keeps the base path only up to its last slash, so the base must end in '/'.
        return HttpUrl.get(System.getProperty(FACE_HOST_PROPERTY, FACE_HOST)).resolve(path);
    }
}
