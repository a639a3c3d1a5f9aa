package com.zl.hairstyle.common;

import java.io.Serializable;

/**
 * Base of the data models. Serializable, so a model can travel as an Intent extra.
 */
public class CanCopyModel implements Serializable {
}
