/*
 * Base dialog that inflates the subclass layout, binds it with ButterKnife, sizes its window to
 * the full screen and passes cancel and dismiss events on to any number of registered listeners.
 * The constructor calls getContentView and initViews, then posts onLoad to the root view so that
 * it runs in a later main-thread turn.
 */
package com.zl.hairstyle.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.renrimex.BaseApplication;
import com.renrimex.collection.WeakSet;
import com.renrimex.utils.PhoneState;
import com.renrimex.utils.UISize;
import com.zl.hairstyle.R;

public abstract class BaseDialog extends Dialog implements
                                                        DialogInterface.OnDismissListener,
                                                        DialogInterface.OnCancelListener {

    protected View rootView;

    /**
     * The constructor registers the dialog as its own cancel and dismiss listener, and it forwards
     * each event to these sets. A later setOnCancelListener or setOnDismissListener call would
     * replace that registration and stop the forwarding.
     */
    private WeakSet<OnCancelListener> cancelListeners = new WeakSet<>();
    private WeakSet<OnDismissListener> dismissListeners = new WeakSet<>();

    /**
     * getContentView and initViews are called from this constructor before the subclass's field
     * initializers have run, so overrides must not rely on the subclass's own fields.
     */
    public BaseDialog(Context context) {
        super(context, R.style.EmptyDialog);
        setContent();
        initViews();
        rootView.post(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        });

        UISize screenSize = PhoneState.getScreenSize();
        getWindow().setLayout((int) screenSize.width, (int) screenSize.height);

        setOnDismissListener(this);
        setOnCancelListener(this);
    }

    private void setContent() {
        // Inflated with the application context and no parent view.
        rootView = LayoutInflater.from(BaseApplication.getApp()).inflate(getContentView(), null);
        ButterKnife.bind(this, rootView);
        if (rootView != null) {
            setContentView(rootView);
        }
    }

    protected abstract int getContentView ();
    protected void initViews() {}
    protected void onLoad() {}

    /**
     * Adding a listener that is already present is ignored, so each listener is called at most
     * once per event.
     */
    public void addOnCancelListener (OnCancelListener listener) {
        if (cancelListeners.contains(listener)) {
            return;
        }
        cancelListeners.add(listener);
    }

    public void addOnDismissListener (OnDismissListener listener) {
        if (dismissListeners.contains(listener)) {
            return;
        }
        dismissListeners.add(listener);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Null entries are skipped; every other listener gets the same dialog reference.
        for (OnCancelListener listener : cancelListeners) {
            if (listener != null) {
                listener.onCancel(dialog);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        for (OnDismissListener listener : dismissListeners) {
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        }
    }

    public void removeOnCancelListener (OnCancelListener listener) {
        if (cancelListeners.contains(listener)) {
            cancelListeners.remove(listener);
        }
    }

    public void removeOnDismissListener (OnDismissListener listener) {
        if (dismissListeners.contains(listener)) {
            dismissListeners.remove(listener);
        }
    }

}
