/*
 * Static factory for the app's dialogs. Every dialog is built on the activity
 * SytActivityManager.lastOrDefault returns and given its texts and listener. Every public method
 * shows the dialog before returning it. The public alert overloads funnel into one private alert
 * that picks single- or two-button mode, and alertContent adds a separate title and content. The
 * In, SavePhoto and SaveSuccess helpers each pair a create step with a show step. The edit-text
 * dialogs set length limits, and createEditDialog also passes digits.
 */
package com.zl.hairstyle.utils;

import android.app.Activity;

import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.control.AlertDialog;
import com.zl.hairstyle.control.AlertDialogBase;
import com.zl.hairstyle.control.AlertDialogBaseIn;
import com.zl.hairstyle.control.AlertDialogBaseSavePhoto;
import com.zl.hairstyle.control.AlertDialogBaseSaveSuccess;
import com.zl.hairstyle.control.AlertDialogIn;
import com.zl.hairstyle.control.AlertDialogSavePhoto;
import com.zl.hairstyle.control.AlertDialogSaveSuccess;
import com.zl.hairstyle.control.EditTextDialog;

public class DialogUtil {

    /**
     * Single-button dialog with no button text and no listener; mode 1 leads to
     * setSingleMode(null).
     */
    public static AlertDialog alert(String content) {
        return alert(content, 1, null, null, null);
    }

    /**
     * Single button with null text; only the listener is passed on.
     */
    public static AlertDialog alert(String content, AlertDialogBase.DialogListener listener) {
        return alert(content, 1, null, null, listener);
    }

    /**
     * Mode 0 gives the two-button layout with both texts.
     */
    public static AlertDialog alert(String content, String leftText, String rightText,
                                    AlertDialogBase.DialogListener listener) {
        return alert(content, 0, leftText, rightText, listener);
    }

    /**
     * Single button labelled rightText; leftText is not needed in this mode.
     */
    public static AlertDialog alert(String content, String rightText,
                                    AlertDialogBase.DialogListener listener) {
        return alert(content, 1, null, rightText, listener);
    }


    /**
     * The ...Show methods only forward to the private alert* helpers, which create and show the
     * dialog.
     */
    public static AlertDialogBaseIn alertInShow(AlertDialogBaseIn.DialogListener listener) {
        return alertIn(listener);
    }

    public static AlertDialogBaseSavePhoto alertSavePhotoShow(AlertDialogBaseSavePhoto.DialogListener listener) {
        return alertSavePhoto(listener);
    }

    public static AlertDialogBaseSaveSuccess alertSaveSuccessShow(Activity activity, AlertDialogBaseSaveSuccess.DialogListener listener) {
        return alertSaveSuccess(activity, listener);
    }

    // mode 为 1 时只显示一个按钮，否则显示左右两个按钮
    private static AlertDialog alert(String content, int mode, String leftText, String rightText,
                                     AlertDialogBase.DialogListener listener) {
        // The dialog is attached to whichever activity lastOrDefault returns at call time, not to
        // one the caller passes.
        AlertDialog dialog = new AlertDialog(SytActivityManager.lastOrDefault());
        dialog.setTitle(content);
        if (mode == 1) {
            dialog.setSingleMode(rightText);
        } else {
            dialog.setLeftRightMode(leftText, rightText);
        }
        dialog.setListener(listener);
        // Shown here, so callers receive a dialog already on screen.
        dialog.show();
        return dialog;
    }

    /**
     * Same steps as alertContent, with title first in the arguments.
     */
    private static AlertDialog alert(String title,String content, String leftText, String rightText,
                                    AlertDialogBase.DialogListener listener) {
        AlertDialog dialog = createAlertDialog(title,content, leftText, rightText, listener);
        dialog.show();
        return dialog;
    }

    /**
     * Mind the argument order: content comes before title here, while createAlertDialog takes
     * title first.
     */
    public static AlertDialog alertContent(String content, String title, String leftText, String rightText,
                                           AlertDialogBase.DialogListener listener) {
        AlertDialog dialog = createAlertDialog(title, content, leftText, rightText, listener);
        dialog.show();
        return dialog;
    }

    /**
     * Builds without showing and always uses the two-button layout; its callers show it.
     */
    private static AlertDialog createAlertDialog(String title,String content,
                                                 String leftText, String rightText,
                                                 AlertDialogBase.DialogListener listener) {
        AlertDialog dialog = new AlertDialog(SytActivityManager.lastOrDefault());
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setLeftRightMode(leftText,rightText);
        dialog.setListener(listener);
        return dialog;
    }


    private static AlertDialogIn alertIn(AlertDialogBaseIn.DialogListener listener) {
        AlertDialogIn dialog = createAlertDialogIn(listener);
        dialog.show();
        return dialog;
    }


    private static AlertDialogSavePhoto alertSavePhoto(AlertDialogBaseSavePhoto.DialogListener listener) {
        AlertDialogSavePhoto dialog = createAlertDialogSavePhoto(listener);
        dialog.show();
        return dialog;
    }

    private static AlertDialogSaveSuccess alertSaveSuccess(Activity activity, AlertDialogBaseSaveSuccess.DialogListener listener) {
        AlertDialogSaveSuccess dialog = createAlertDialogSaveSuccess(activity, listener);
        dialog.show();
        return dialog;
    }


    private static AlertDialogSaveSuccess createAlertDialogSaveSuccess(Activity activity, AlertDialogBaseSaveSuccess.DialogListener listener) {
        // The dialog is created on the current activity from SytActivityManager, while activity
        // is passed separately to the dialog.
        AlertDialogSaveSuccess dialog = new AlertDialogSaveSuccess(SytActivityManager.lastOrDefault());
        dialog.setListener(listener);
        dialog.setActiviyty(activity);
        return dialog;
    }

    private static AlertDialogIn createAlertDialogIn(AlertDialogBaseIn.DialogListener listener) {
        AlertDialogIn dialog = new AlertDialogIn(SytActivityManager.lastOrDefault());
        dialog.setListener(listener);
        return dialog;
    }

    private static AlertDialogSavePhoto createAlertDialogSavePhoto(AlertDialogBaseSavePhoto.DialogListener listener) {
        AlertDialogSavePhoto dialog = new AlertDialogSavePhoto(SytActivityManager.lastOrDefault());
        dialog.setListener(listener);
        return dialog;
    }

    /**
     * digits goes to setDigits, coustom is used as the title, and maxLength with content go to
     * setProperty.
     */
    public static EditTextDialog createEditDialog(String digits, String coustom, int maxLength, String content, AlertDialogBase.DialogListener listener) {
        EditTextDialog dialog = new EditTextDialog(SytActivityManager.lastOrDefault());
        dialog.setTitle(coustom);
        dialog.setProperty(maxLength, content);
        dialog.setDigits(digits);
        dialog.setListener(listener);
        dialog.show();
        return dialog;
    }


    /**
     * Like createEditDialog without setDigits, adding maxContentLength through setEtCoustomLength.
     */
    public static EditTextDialog createCoustomEditDialog(String coustom , int maxLength, String content,int maxContentLength, AlertDialogBase.DialogListener listener) {
        EditTextDialog dialog = new EditTextDialog(SytActivityManager.lastOrDefault());
        dialog.setTitle(coustom);
        dialog.setProperty(maxLength, content);
        dialog.setEtCoustomLength(maxContentLength);
        dialog.setListener(listener);
        dialog.show();
        return dialog;
    }

}
