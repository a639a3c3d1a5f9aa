/*
 * Wraps the items of a list answer; getItems returns null while no items were set.
 */
package com.zl.hairstyle.service.entity;

import java.util.List;

/**
 * A list answer (one page of it, where the request asks for a page).
 */
public class ResponseListDataBody<T> {

    private List<T> items;

    public List<T> getItems() {
        return items;
    }
}
