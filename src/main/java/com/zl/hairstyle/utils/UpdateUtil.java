/*
 * Starts the update flow only when the model's version is greater than the installed version code;
 * an equal or lower version does nothing.
 */
package com.zl.hairstyle.utils;

import android.content.Context;

import com.zl.hairstyle.module.login.model.UpdataModel;

public class UpdateUtil {
    public static void checkUpdate(Context context, UpdataModel updataModel){
        if (updataModel.getVersion() > AppInfo.getAppVersionCode()){
            NewUpdateVerHelper helper = new NewUpdateVerHelper(context);
            helper.checkUpdate(updataModel);
        }
    }

}
