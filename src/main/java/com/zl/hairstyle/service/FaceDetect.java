/*
 * Builds a JSON request asking the face-detection service for age, beauty, gender and face shape,
 * and attaches the token from AuthService.getAuth as a query parameter. It then posts the request
 * with AuthService's shared client and returns the raw body text for the caller to parse.
 */
package com.zl.hairstyle.service;

import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Face detection by the face-detection service (see AuthService for where it is).
 */
public class FaceDetect {

    /**
     * Sends a BASE64 picture and returns the service's JSON: age, beauty, gender and face shape of
     * each face found. Blocking: call it off the main thread.
     */
    public static String faceDetect(String imageBase64) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("image", imageBase64);
        body.addProperty("image_type", "BASE64");
        body.addProperty("face_field", "age,beauty,gender,face_shape");
        // getAuth may first make a blocking token request of its own.
        Request request = new Request.Builder()
                .url(AuthService.faceUrl("rest/2.0/face/v3/detect").newBuilder()
                        .addQueryParameter("access_token", AuthService.getAuth()).build())
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()))
                .build();
        try (Response response = AuthService.client.newCall(request).execute()) {
            // The body is returned whatever the HTTP status, so error answers reach the caller as
            // JSON text too.
            return response.body().string();
        }
    }
}
