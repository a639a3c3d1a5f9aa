/*
 * An empty class with no fields or methods of its own.
 */
package com.zl.hairstyle.utils;

public class PhoneContactInfo {

}
