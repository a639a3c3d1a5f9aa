/*
 * Runs 200 ms show and hide animations on views, either fading by alpha or sliding by one view
 * length in one of four directions. The show methods make the view VISIBLE before starting. The
 * hide methods skip views that are already GONE and set GONE when the animation ends. Each started
 * animation runs the optional callback after it ends and is returned; a skipped hide returns null.
 */
package com.renrimex.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimUtil {

    /**
     * Direction codes for the slide helpers; a value outside 0 to 3 leaves both offsets at zero,
     * so the view stays in place for the whole duration.
     */
    public static final int ANIM_DIRECTION_LEFT = 0;
    public static final int ANIM_DIRECTION_TOP = 1;
    public static final int ANIM_DIRECTION_RIGHT = 2;
    public static final int ANIM_DIRECTION_BOTTOM = 3;
    private static final int DEFAULT_DURATION = 200;

    /**
     * Slides in from the chosen side: with RELATIVE_TO_SELF, -1 or 1 means one full width or
     * height of the view, so for LEFT a 300 px wide view starts 300 px to the left and ends at its
     * laid-out position.
     */
    private static TranslateAnimation createInDirectionAnim(int direction) {
        float fromXDelta = 0, fromYDelta = 0;
        switch (direction) {
            case ANIM_DIRECTION_LEFT:
                fromXDelta = -1;
                break;
            case ANIM_DIRECTION_TOP:
                fromYDelta = -1;
                break;
            case ANIM_DIRECTION_RIGHT:
                fromXDelta = 1;
                break;
            case ANIM_DIRECTION_BOTTOM:
                fromYDelta = 1;
                break;
        }
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromXDelta,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromYDelta,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(DEFAULT_DURATION);
        return animation;
    }

    /**
     * Mirror of the in animation: it starts at the laid-out position and ends one width or height
     * of the view away on the chosen side.
     */
    private static TranslateAnimation createOutDirectionAnim(int direction) {
        float toXDelta = 0, toYDelta = 0;
        switch (direction) {
            case ANIM_DIRECTION_LEFT:
                toXDelta = -1;
                break;
            case ANIM_DIRECTION_TOP:
                toYDelta = -1;
                break;
            case ANIM_DIRECTION_RIGHT:
                toXDelta = 1;
                break;
            case ANIM_DIRECTION_BOTTOM:
                toYDelta = 1;
                break;
        }
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, toXDelta,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, toYDelta);
        animation.setDuration(DEFAULT_DURATION);
        return animation;
    }

    public static Animation hideByAlpha(View view, Runnable completedCallback) {
        // A GONE view has nothing to hide, so no animation starts and the callback is not run.
        if (view.getVisibility() == View.GONE) {
            return null;
        }
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(DEFAULT_DURATION);

        // Forces VISIBLE first so an INVISIBLE view still shows the fade instead of staying
        // hidden.
        view.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without fill-after the view would snap back to full opacity after the animation,
                // so it is set GONE before the callback runs.
                view.setVisibility(View.GONE);
                if (completedCallback != null) {
                    completedCallback.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
        return animation;
    }

    public static Animation hideByDirection(View view, int direction, Runnable completedCallback) {
        if(view.getVisibility() == View.GONE){
            return null;
        }
        Animation animation = createOutDirectionAnim(direction);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The slide's offset is not kept after it ends, so setting GONE here stops the
                // view from reappearing at its old position.
                view.setVisibility(View.GONE);
                if(completedCallback != null){
                    completedCallback.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
        return animation;
    }

    /**
     * Starts whatever the current visibility is, so an already visible view fades in again from
     * transparent.
     */
    public static Animation showByAlpha(View view, Runnable completedCallback) {
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(DEFAULT_DURATION);
        view.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (completedCallback != null) {
                    completedCallback.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
        return animation;
    }

    public static Animation showByDirection(View view, int direction, Runnable completedCallback) {
        // Unlike the hide methods there is no visibility check; the view is set VISIBLE before
        // starting so the slide is seen from its first frame.
        Animation animation = createInDirectionAnim(direction);
        view.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(completedCallback != null){
                    completedCallback.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
        return animation;
    }
}
