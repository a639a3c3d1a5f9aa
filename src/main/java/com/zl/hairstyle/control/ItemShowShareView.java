/*
 * Bottom-sheet dialog offering three share targets, each an image that reports one fixed string to
 * the caller. The static show dismisses any earlier dialog, creates a new one on the current
 * activity, installs a listener that maps each selection to its string, and shows it. Every tap
 * first slides the panel out and dismisses, and only then calls the listener. Tapping the root
 * area or pressing back closes the dialog without calling the callback at all, so the caller hears
 * nothing on cancel.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.renrimex.actions.Action1;
import com.renrimex.utils.AnimUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseDialog;
import com.zl.hairstyle.common.SytActivityManager;

public class ItemShowShareView<T> extends BaseDialog {

    /**
     * The latest dialog from show; dismissal does not clear it, so isshow asks isShowing.
     */
    private static ItemShowShareView instance;
    @BindView(R.id.view_container)
    View mViewContainer;

    @BindView(R.id.img_wechat)
    ImageView img_wechat;
    @BindView(R.id.img_qq)
    ImageView img_qq;
    @BindView(R.id.img_pyq)
    ImageView img_pyq;

    /**
     * Set by show; the click handlers check it for null.
     */
    private ItemSelectorViewListener mListener;

    public static boolean isshow() {
        if (instance != null) {
            return instance.isShowing();
        }
        return false;
    }

    /**
     * The callback may be null, since each listener method checks it. onWeChatSelected reports
     * "WeChat", onPyqSelected "pyq" and onQQSelected "qq".
     */
    public static <ItemType> void show(String title, final Action1<String> callback) {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
        instance = new ItemShowShareView(SytActivityManager.lastOrDefault());
        // Created per show call, so the callback captured here belongs to this dialog only.
        instance.setListener(new ItemShowShareView.ItemSelectorViewListener<ItemType>() {


            @Override
            public void onWeChatSelected() {
                if (callback != null) {
                    callback.run("WeChat");
                }
            }

            @Override
            public void onPyqSelected() {
                if (callback != null) {
                    callback.run("pyq");
                }
            }

            @Override
            public void onQQSelected() {
                if (callback != null) {
                    callback.run("qq");
                }
            }
        });
        instance.setTitle(title);

        instance.show();
    }

    public void setTitle(String title) {

    }


    @Override
    protected void initViews() {
        super.initViews();
        // Each share icon hides the panel first; its listener method runs from the hide
        // animation's completion, after dismiss.
        img_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onWeChatSelected();
                        }
                    }
                });
            }
        });

        img_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onQQSelected();
                        }
                    }
                });
            }
        });
        img_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onPyqSelected();
                        }
                    }
                });
            }
        });
        // Tapping the root outside the icons closes with an empty completion, so no share target
        // is reported.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // wait ui render
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The container becomes visible only after the 30 ms delay, then animates in from
                // the bottom, matching hideWithAnim.
                mViewContainer.setVisibility(View.VISIBLE);
                AnimUtil.showByDirection(mViewContainer, AnimUtil.ANIM_DIRECTION_BOTTOM, null);
            }
        }, 30);

    }

    public static ItemShowShareView getInstance() {
        return instance;
    }

    public ItemShowShareView(Context context) {
        super(context);
    }


    /**
     * Slides the container out toward the bottom, dismisses, then runs completeRunnable if
     * non-null. Every selection reaches the caller through this path, so it is reported only once
     * the dialog is gone.
     */
    private void hideWithAnim(final Runnable completeRunnable) {
        AnimUtil.hideByDirection(mViewContainer, AnimUtil.ANIM_DIRECTION_BOTTOM, new Runnable() {
            @Override
            public void run() {
                dismiss();
                if (completeRunnable != null) completeRunnable.run();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.view_item_show_share;
    }

    @Override
    public void onBackPressed() {
        // Unlike the payment dialog, back reports nothing: the completion is empty.
        hideWithAnim(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void setListener(ItemSelectorViewListener listener) {
        mListener = listener;
    }

    /**
     * One method per share target and none for cancel, so closing without choosing is silent.
     */
    public interface ItemSelectorViewListener<T> {
        void onWeChatSelected();

        void onPyqSelected();

        void onQQSelected();

    }

}
