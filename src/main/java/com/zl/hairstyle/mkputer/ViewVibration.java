/*
 * Plays the shake animation resource on a given view as a visual cue.
 */
package com.zl.hairstyle.mkputer;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zl.hairstyle.R;

public class ViewVibration {
    public static void SetViewVibration(Context context, View v) {
        // A null view is silently ignored, so callers may pass an unchecked lookup.
        if (v == null) {
            return;
        }
        Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);//加载动画资源文件
        v.startAnimation(shake); //给组件播放动画效果
    }
}
