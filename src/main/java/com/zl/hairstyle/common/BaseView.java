/*
 * Base FrameLayout that inflates its subclass layout into itself, binds it with ButterKnife and
 * defers onLoad to the view's message queue. Work given to runWithLoaded waits until onLoad has
 * run, then drains in order; after that, new work runs at once. A loading dialog backs showWaiting
 * and hideWaiting, and the owner forwards pause, resume and destroy, which reach SytViewManager.
 */
package com.zl.hairstyle.common;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrimex.utils.AlertDialogManager;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends FrameLayout
{
    private boolean loaded = false;
    private List<Runnable> runnableWithLoaded = new ArrayList<Runnable>();

    public Dialog mLoading;
    protected View rootView;

    public BaseView(Context context)
    {
        this(context,null);
    }
    public BaseView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mLoading = AlertDialogManager.createLoadingDialog(context);
        setContent();
        // initViews runs from this superclass constructor, before subclass field initializers and
        // constructor bodies, so overrides must not rely on subclass fields.
        initViews();
        final BaseView that = this;
        // Posting delays onLoad until the whole constructor chain has finished, so subclass fields
        // are ready when it runs.
        this.post(new Runnable()
        {
            @Override
            public void run()
            {
                that.onLoad();
            }
        });
    }

    /**
     * Runs queued callbacks in insertion order, only after onLoad. Each is removed before it runs,
     * so a callback that queues another does not run again, and one that throws is dropped.
     */
    private void checkAndRun()
    {
        if(loaded == false)
            return;
        while(runnableWithLoaded.size() > 0)
        {
            runnableWithLoaded.remove(0).run();
        }
    }
    
    
    protected abstract int getContentView();
    
    protected void initViews()
    {
        
    }
    
    public void hideWaiting()
    {
        mLoading.dismiss();
    }

    private void setContent()
    {
        // With attachToRoot true, inflate returns this view itself, so rootView is the BaseView,
        // not the layout's top element.
        rootView = LayoutInflater.from(getContext()).inflate(getContentView(), this, true);
        unbinder = ButterKnife.bind(this,rootView);
    }

    public void onDestroy()
    {
        unbinder.unbind();
        SytViewManager.onDestroy(this);
    }
    

    protected void onLoad()
    {
        // Overrides must call super.onLoad; otherwise loaded stays false and queued runnables
        // never run.
        loaded = true;
        checkAndRun();
    }

    public void onPause()
    {
        SytViewManager.onPause(this);
    }
    
    public void onResume()
    {
        SytViewManager.onResume(this);
    }

    public void showWaiting()
    {
        mLoading.show();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
       // Runs for every touch event reaching this view, not only the initial press.
       UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
       return super.onTouchEvent(event);
    }

    public void runWithLoaded(Runnable runnable)
    {
        runnableWithLoaded.add(runnable);
        checkAndRun();
    }
    protected Unbinder unbinder;
}
