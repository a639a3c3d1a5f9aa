package com.zl.hairstyle.module.home.model;

import com.zl.hairstyle.common.CanCopyModel;

/**
 * A stored feedback entry; its callers read nothing from it.
 */
public class SuggestInfoModel extends CanCopyModel {
}
