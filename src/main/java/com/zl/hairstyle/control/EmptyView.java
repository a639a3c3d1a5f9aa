/*
 * Placeholder view on BaseView shown in place of empty list content: a message, an optional image
 * and an optional command button. The button forwards clicks to EmptyViewListener. show can size
 * the view to fill a ListView minus one header, and hide removes it from layout.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;

public class EmptyView extends BaseView {
  @BindView(R.id.tv_content)
  TextView tvContent;
  @BindView(R.id.btn_cmd)
  TextView btnCmd;
  @BindView(R.id.img_emty)
  ImageView imgEmty;

  public EmptyView(Context context, AttributeSet attrs) {
    super(context, attrs);

  }

  @Override
  protected void initViews() {
    super.initViews();

    // The listener field is read at click time, so a listener set after initViews still receives
    // clicks.
    this.btnCmd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onClick(EmptyView.this);
        }
      }
    });
  }

  @Override
  protected int getContentView() {
    return R.layout.view_empty;
  }

  public void setProperty(String title, String cmd) {
    // An empty or null title keeps the text already shown.
    if (!StringUtil.isEmpty(title)) {
      this.tvContent.setText(title);
    }

    // A command label decides whether the button is visible, so passing no label both hides it and
    // ignores its old text.
    if (StringUtil.isEmpty(cmd)) {
      this.btnCmd.setVisibility(View.GONE);
    } else {
      this.btnCmd.setVisibility(View.VISIBLE);
      this.btnCmd.setText(cmd);
    }
  }

  /**
   * imageResId goes to setImageResource. Null hides the image, and a later non-null call sets it
   * but does not show it again. The button is always hidden.
   */
  public void setPropertyImg(String content, Integer imageResId) {
    if (!StringUtil.isEmpty(content)) {
      this.tvContent.setText(content);
    }

    this.btnCmd.setVisibility(View.GONE);

    if (imageResId != null) {
      imgEmty.setImageResource(imageResId);
    } else {
      imgEmty.setVisibility(View.GONE);
    }
  }

  public void show(ListView listView, View header) {
    if (listView != null) {
      //如果有headerview.则处理要减去一个headerview的高度
      int headerHeight = header != null ? header.getHeight() : 0;
      // For example, a 900-pixel list with a 120-pixel header gives 780. A header that has not
      // been laid out yet reports 0, so the full list height is used.
      int height = listView.getHeight() - headerHeight;

      UIUtil.setLayoutHeight(this, height);
    }

    // Made visible even when listView is null, and then the height is left unchanged.
    this.setVisibility(View.VISIBLE);
  }

  public void hide() {
    this.setVisibility(View.GONE);
  }

  public EmptyViewListener getListener() {
    return listener;
  }

  public void setListener(EmptyViewListener listener) {
    this.listener = listener;
  }

  private EmptyViewListener listener;

  public interface EmptyViewListener {
    public void onClick(EmptyView view);
  }

  private ErrorViewListener errorlistener;

  public interface ErrorViewListener {
    void onErrorClick(EmptyView emptyView);
  }
}
