package com.zl.hairstyle.module.home.model;

import com.zl.hairstyle.common.CanCopyModel;

/**
 * A stored hair-test record; its callers read nothing from it.
 */
public class TestLogInfoModel extends CanCopyModel {
}
