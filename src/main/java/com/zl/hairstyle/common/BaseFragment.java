/*
 * Base fragment that wraps each subclass layout in a shared frame, binds it with ButterKnife and
 * calls onLoad once, on the first resume. The view is built a single time and kept in rootView.
 * Pause, resume and destroy are forwarded to SytViewManager. A loading dialog made with the view
 * backs showWaiting and hideWaiting, and touches on the root or on views given to
 * addHideKeyboardView hide the soft keyboard.
 */
package com.zl.hairstyle.common;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrimex.utils.AlertDialogManager;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.control.SizeChangedFrameLayout;
import com.zl.hairstyle.utils.LogUtil;

public abstract class BaseFragment extends Fragment
{

    private View rootView;
    private SizeChangedFrameLayout flContainer;
    public Dialog mLoading;
    private boolean isFirstResume = true;

    /**
     * Returns false so the touch is not consumed and the touched view still handles it; the
     * keyboard is hidden only on the initial press, and this is skipped once the fragment has no
     * activity.
     */
    private View.OnTouchListener hideKeyboardTouchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                if (getActivity() != null)
                {
                    UIUtil.hideKeyboard(getActivity());
                }
            }

            return false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Keeping the view means a fragment returning from the back stack keeps its widgets,
        // bindings and state instead of inflating again.
        if(null == rootView) 
        {
            rootView = LayoutInflater.from(UIUtil.getAppContext()).inflate(R.layout.fragment_base, null);

            flContainer = (SizeChangedFrameLayout) rootView.findViewById(R.id.fl_container);

            mLoading = AlertDialogManager.createLoadingDialog(getActivity());
            flContainer.addView(View.inflate(UIUtil.getAppContext(), getContentView(), null));
            rootView.setOnTouchListener(hideKeyboardTouchListener );
            // Binding runs after the content layout is added, so fields annotated in subclasses
            // resolve to views inside it.
            unbinder = ButterKnife.bind(this,rootView);
        }
        
        return rootView;
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        SytViewManager.onDestroy(this);

        // unbinder stays null if onCreateView never ran.
        if(unbinder!=null)
            unbinder.unbind();
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        SytViewManager.onPause(this);
    }
    
    @Override
    public void onResume()
    {
        LogUtil.d("FRAGMENT", "onResume");
        // Runs before super.onResume and only once per instance, so coming back to the fragment
        // does not load again.
        if(isFirstResume)
        {
            LogUtil.d("FRAGMENT", "onLoad");
            onLoad();
            isFirstResume = false;
        }
        super.onResume();
        SytViewManager.onResume(this);
    }
    
    protected void addHideKeyboardView(View view)
    {
        view.setOnTouchListener(hideKeyboardTouchListener);
    }
    
    protected abstract int getContentView();
    
    public void hideWaiting()
    {
        // mLoading is created in onCreateView; calling this or showWaiting earlier throws
        // NullPointerException.
        mLoading.dismiss();
    }
    
    protected abstract void onLoad();
    
    public void showWaiting(String message)
    {
        mLoading.show();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }
    private Unbinder unbinder;
}
