package com.zl.hairstyle.module.login.model;

import com.zl.hairstyle.service.entity.BaseDataBody;

/**
 * The outcome of a registration: success and the message to show.
 */
public class ResgistModel extends BaseDataBody {
}
