/*
 * Declares reading and writing one value, typed only as Object.
 */
package com.zl.hairstyle.control;

public interface ITemplateItemView {
    Object getValue();
    void setValue(Object value);
}
