/*
 * Placeholder view shown in place of an empty or failed grid. It inflates a layout with a message,
 * an optional command button and an image, and passes button taps to a registered listener. A
 * caller sets the text with setProperty or setPropertyImg, then calls show, which sizes this view
 * to the grid's height minus its header and makes it visible.
 */
package com.zl.hairstyle.control.list.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;

public class EmptyGridView extends BaseView {


    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_cmd)
    TextView btnCmd;
    @BindView(R.id.img_emty)
    ImageView imgEmty;

    @Override
    protected void initViews() {
        super.initViews();
        // The click handler reads the listener field at tap time, so a listener set after
        // initViews still receives taps; with none set, the tap does nothing.
        btnCmd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(EmptyGridView.this);
                }
            }
        });
    }


    public interface EmptyGridViewListener {
        void onClick(EmptyGridView view);
    }

    public interface ErrorGridViewListener {
        void onErrorClick(EmptyGridView view);
    }


    public EmptyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected int getContentView() {
        return R.layout.view_empty;
    }


    private EmptyGridViewListener listener;

    private ErrorGridViewListener errorlistener;

    public EmptyGridViewListener getListener() {
        return listener;
    }

    /**
     * An empty content string keeps the previous message, and an empty cmd hides the button, so
     * passing "" removes the button while keeping the text.
     */
    public void setProperty(String content, String cmd) {
        if (!StringUtil.isEmpty(content))
            tvContent.setText(content);
        if (StringUtil.isEmpty(cmd)) {
            btnCmd.setVisibility(View.GONE);
        } else {
            btnCmd.setVisibility(View.VISIBLE);
            btnCmd.setText(cmd);
        }
    }

    /**
     * Always hides the button; a null id hides the image, and a later non-null id sets the
     * resource without changing its visibility.
     */
    public void setPropertyImg(String strTitle, Integer id) {
        if (!StringUtil.isEmpty(strTitle)) {
            tvContent.setText(strTitle);
        }
        btnCmd.setVisibility(View.GONE);
        if (id != null) {
            imgEmty.setImageResource(id);
        } else {
            imgEmty.setVisibility(View.GONE);
        }
    }


    public void show(GridView view, View header) {
        if (view != null) {
            // Example: a 900 px grid with a 200 px header gives this view 700 px, filling the
            // space under the header; with a null grid the height is left as it was.
            int height = header != null ? header.getHeight() : 0;
            UIUtil.setLayoutHeight(this, view.getHeight() - height);
        }
        this.setVisibility(View.VISIBLE);
    }

    public void hide() {
        this.setVisibility(View.GONE);
    }

    public void setListener(EmptyGridViewListener listener) {
        this.listener = listener;
    }


}
