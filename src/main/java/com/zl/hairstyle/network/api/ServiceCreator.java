/*
 * Eager singleton that hands out Retrofit services. Each create call goes to RetrofitHelper, so
 * all services share its client, base URL and token header.
 */
package com.zl.hairstyle.network.api;

import com.zl.hairstyle.service.RetrofitHelper;

/**
 * Makes services for the requests that use plain Retrofit Calls, on the app's one Retrofit setup.
 */
public class ServiceCreator {

    private static final ServiceCreator instance = new ServiceCreator();

    public static ServiceCreator getInstance() {
        return instance;
    }

    public <T> T create(Class<T> service) {
        return RetrofitHelper.getInstance().createService(service);
    }
}
