/*
 * Shows a bottom-sheet dialog for choosing between two payment rows and confirming with a pay
 * button. The static show replaces any earlier dialog and wires a callback that receives payType.
 * The row handlers update payType and the check images. showPay can reveal rows by code, and
 * setMoney fills the amount text. Pay slides the panel out and reports payType after dismissal;
 * tapping rootView or pressing back closes the panel without calling the listener.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.actions.Action1;
import com.renrimex.utils.AnimUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseDialog;
import com.zl.hairstyle.common.SytActivityManager;

import java.util.List;

public class ItemShowPayStatusView<T> extends BaseDialog {

    /**
     * Holds the dialog from the most recent static show; each new call dismisses the previous one
     * first.
     */
    private static ItemShowPayStatusView instance;


    @BindView(R.id.lin_alipay)
    LinearLayout lin_alipay;
    @BindView(R.id.lin_wechat)
    LinearLayout lin_wechat;

    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.img_wechat_selected)
    ImageView img_wechat_selected;

    @BindView(R.id.img_alipay_selected)
    ImageView img_alipay_selected;

    @BindView(R.id.btn_pay)
    Button btn_pay;

    //0微信1支付宝
    int payType = 0;

    /**
     * Set by the static show; called only from the pay button, after the dialog is dismissed.
     */
    private ItemSelectorViewListener mListener;

    @BindView(R.id.view_container)
    View mViewContainer;

    public static boolean isshow() {
        if (instance != null) {
            return instance.isShowing();
        }
        return false;
    }

    /**
     * Builds the dialog on the activity from SytActivityManager.lastOrDefault, so the callback
     * runs with payType when pay is pressed. showPay and setMoney are not called here, so row
     * visibility and the amount text start as the layout defines them.
     */
    public static <ItemType> void show( final Action1<Integer> callback) {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
        instance = new ItemShowPayStatusView(SytActivityManager.lastOrDefault());
        instance.setListener(new ItemSelectorViewListener() {
            @Override
            public void payType(int type) {
                callback.run(type);
            }
        });
        instance.show();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Pay reports the current payType, 0 unless lin_alipay was picked, once the hide animation
        // has ended and the dialog is dismissed.
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.payType(payType);
                        }
                    }
                });
            }
        });
        // An empty listener makes the panel clickable, so touches inside it are consumed rather
        // than passed up to parent views.
        mViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Each row sets payType to its code and swaps the two check images, so one row appears
        // selected.
        lin_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                img_wechat_selected.setImageResource(R.mipmap.icon_question_selected);
                img_alipay_selected.setImageResource(R.mipmap.icon_question_un);
            }
        });
        lin_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                img_alipay_selected.setImageResource(R.mipmap.icon_question_selected);
                img_wechat_selected.setImageResource(R.mipmap.icon_question_un);
            }
        });
        // Tapping rootView closes the panel without calling the listener, so the caller's callback
        // is not run in that case.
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

    /**
     * Only reveals rows: code 0 shows lin_wechat, code 1 shows lin_alipay, other codes are skipped
     * and nothing is hidden. For example, [1] makes lin_alipay visible and leaves lin_wechat as it
     * was. A null list returns at once, while a null element would throw when unboxed for the
     * comparison.
     */
    public void showPay(List<Integer> payStatus) {
        if (payStatus == null) {
            return;
        }
        for (int i = 0; i < payStatus.size(); i++) {
            if (payStatus.get(i) == 0) {
                lin_wechat.setVisibility(View.VISIBLE);
            } else if (payStatus.get(i) == 1) {
                lin_alipay.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void show() {
        super.show();
        // The panel is made visible and slid up 30 ms after the dialog is shown, by posting to the
        // window's decor view.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewContainer.setVisibility(View.VISIBLE);
                AnimUtil.showByDirection(mViewContainer, AnimUtil.ANIM_DIRECTION_BOTTOM, null);
            }
        }, 30);
    }

    public static ItemShowPayStatusView getInstance() {
        return instance;
    }

    @Override
    protected int getContentView() {
        return R.layout.view_item_show_pay_status;
    }

    /**
     * Back closes the panel with an empty completion, so no listener is called and the default
     * back handling is skipped.
     */
    @Override
    public void onBackPressed() {
        hideWithAnim(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Slides the panel down; in the animation's end runnable it dismisses the dialog before
     * running completeRunnable.
     */
    private void hideWithAnim(final Runnable completeRunnable) {
        AnimUtil.hideByDirection(mViewContainer, AnimUtil.ANIM_DIRECTION_BOTTOM, new Runnable() {
            @Override
            public void run() {
                dismiss();
                if (completeRunnable != null) {
                    completeRunnable.run();
                }
            }
        });
    }

    public ItemShowPayStatusView(Context context) {
        super(context);
    }

    public void setListener(ItemSelectorViewListener mListener) {
        this.mListener = mListener;
    }

    public interface ItemSelectorViewListener<T> {

        void payType(int type);
    }

    /**
     * Puts the given string between a fixed prefix and the currency suffix; the string is not
     * formatted or checked.
     */
    public void setMoney(String string) {
        tv_money.setText("测发型永久会员"+string+"元");
    }

}
