/*
 * Bottom-sheet dialog offering three payment plans, each tied to a goods code: 10000 for the month
 * row, 10001 for the year row and 10003 for the forever row. The static show tears down any
 * earlier dialog, builds a new one on the current activity, wires the caller's callback in as the
 * listener, fills the account text and the prices, then shows it. Tapping a row records its code
 * in payGoodId and marks that row's check image. The pay button animates the panel away and
 * reports the stored code, while cancel or back reports -1. The static instance field holds the
 * one dialog built by the latest show call.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.actions.Action1;
import com.renrimex.utils.AnimUtil;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseDialog;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.module.home.model.GoodsInfoModel;
import com.zl.hairstyle.utils.SytStringFormatUtil;
import com.zl.hairstyle.utils.ToastUtil;

import java.util.List;

public class ItemShowPayView<T> extends BaseDialog {
    /**
     * Holds the dialog built by the latest show call; dismissing does not clear it, only the next
     * show replaces it, so isshow asks isShowing rather than relying on null.
     */
    private static ItemShowPayView instance;
    @BindView(R.id.lin_paymonth)
    LinearLayout lin_paymonth;
    @BindView(R.id.lin_payyear)
    LinearLayout lin_payyear;
    @BindView(R.id.lin_payforever)
    LinearLayout lin_payforever;
    @BindView(R.id.rl_cancel)
    RelativeLayout rl_cancel;
    @BindView(R.id.img_month)
    ImageView img_month;
    @BindView(R.id.img_year)
    ImageView img_year;
    @BindView(R.id.img_forever)
    ImageView img_forever;
    @BindView(R.id.tv_wechat_id)
    TextView tv_wechat_id;
    @BindView(R.id.tv_month_price)
    TextView tv_month_price;
    @BindView(R.id.tv_year_price)
    TextView tv_year_price;
    @BindView(R.id.tv_forever_price)
    TextView tv_forever_price;
    @BindView(R.id.btn_pay)
    Button btn_pay;
    /**
     * Code of the chosen plan, sent on pay. It starts as the year code, so pressing pay without
     * touching a row sends 10001; cancel and back set it to an empty string.
     */
    String payGoodId = "10001";
    /**
     * Fallback prices, shown when showPrice finds no entry for a plan's code.
     */
    private double monthPrice = 9.9;
    private double yearPrice = 14.9;
    private double foreverPrice = 19.9;
    @BindView(R.id.view_container)
    View mViewContainer;
    /**
     * Set by show to forward codes to the caller; every use checks it for null.
     */
    private ItemSelectorViewListener mListener;


    public ItemShowPayView(Context context) {
        super(context);
    }

    /**
     * False when no dialog has been created yet.
     */
    public static boolean isshow() {
        if (instance != null) {
            return instance.isShowing();
        }
        return false;
    }

    /**
     * Replaces any open dialog with a fresh one. The callback receives 10000, 10001 or 10003 after
     * pay, or -1 after cancel or back; it is invoked without a null check, so it must be non-null,
     * and the list must be non-null for showPrice.
     */
    public static <ItemType> void show(String wechatId, List<GoodsInfoModel> list, final Action1<String> callback) {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
        instance = new ItemShowPayView(SytActivityManager.lastOrDefault());
        instance.setListener(new ItemShowPayView.ItemSelectorViewListener() {
            @Override
            public void payGoodsId(String goodsId) {
                callback.run(goodsId);
            }
        });
        instance.setWechatId(wechatId);
        instance.showPrice(list);

        instance.show();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Gives each plan row an identical shadow background built from the same colours and 5 dp
        // sizes.
        ShadowDrawable.setShadowDrawable(lin_paymonth, Color.parseColor("#3C3C3C"), UIUtil.dp2px(5.0F), Color.parseColor("#30000000"), UIUtil.dp2px(5.0F), 0, 0);
        ShadowDrawable.setShadowDrawable(lin_payyear, Color.parseColor("#3C3C3C"), UIUtil.dp2px(5.0F), Color.parseColor("#30000000"), UIUtil.dp2px(5.0F), 0, 0);
        ShadowDrawable.setShadowDrawable(lin_payforever, Color.parseColor("#3C3C3C"), UIUtil.dp2px(5.0F), Color.parseColor("#30000000"), UIUtil.dp2px(5.0F), 0, 0);
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code, as left by cancel or back, shows a toast and does not pay.
                if (StringUtil.isEmpty(payGoodId)) {
                    ToastUtil.show("请选择设计方案");
                    return;
                }
                // The listener runs only after the slide-out finishes and the dialog is dismissed.
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.payGoodsId(payGoodId);
                        }
                    }
                });
            }
        });
        // swallow clicks on the panel itself
        mViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        lin_paymonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row stores its own code and shows only its own check image, hiding the
                // other two, so after any row tap exactly one of the three is marked.
                payGoodId = "10000";
                img_month.setVisibility(View.VISIBLE);
                img_year.setVisibility(View.GONE);
                img_forever.setVisibility(View.GONE);
            }
        });
        lin_payyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payGoodId = "10001";
                img_month.setVisibility(View.GONE);
                img_year.setVisibility(View.VISIBLE);
                img_forever.setVisibility(View.GONE);
            }
        });
        lin_payforever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payGoodId = "10003";
                img_month.setVisibility(View.GONE);
                img_year.setVisibility(View.GONE);
                img_forever.setVisibility(View.VISIBLE);
            }
        });
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {

                        if (mListener != null) {
                            // Clears the chosen code and reports -1 so the caller can tell a
                            // cancel from a purchase; nothing is reported if no listener is set.
                            payGoodId = "";
                            mListener.payGoodsId("-1");
                        }
                    }
                });
            }
        });
    }

    /**
     * Overrides a default price for each entry whose artNo is one of the three plan codes, then
     * writes all three prices to their labels. Entries with other codes are skipped, a repeated
     * code lets the later entry win, and the list and each artNo must be non-null. For a list
     * holding only 10003 at 29.9, the forever label shows 29.9 while month and year keep 9.9 and
     * 14.9.
     */
    public void showPrice(List<GoodsInfoModel> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getArtNo().equals("10000")) {
                monthPrice = list.get(i).getPrice();
            } else if (list.get(i).getArtNo().equals("10001")) {
                yearPrice = list.get(i).getPrice();

            } else if (list.get(i).getArtNo().equals("10003")) {
                foreverPrice = list.get(i).getPrice();

            }
        }
        SytStringFormatUtil.setTextContent(tv_month_price, monthPrice);
        SytStringFormatUtil.setTextContent(tv_year_price, yearPrice);
        SytStringFormatUtil.setTextContent(tv_forever_price, foreverPrice);
    }

    @Override
    public void show() {
        super.show();
        // wait ui render
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The container becomes visible only after the 30 ms delay. It then animates in
                // from the bottom, the same direction hideWithAnim uses.
                mViewContainer.setVisibility(View.VISIBLE);
                AnimUtil.showByDirection(mViewContainer, AnimUtil.ANIM_DIRECTION_BOTTOM, null);
            }
        }, 30);

    }

    public static ItemShowPayView getInstance() {
        return instance;
    }

    /**
     * Slides the container out toward the bottom, then dismisses the dialog and only then runs
     * completeRunnable, which may be null.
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
        return R.layout.view_item_show_pay;
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the cancel row: animate out, clear the code and report -1.
        hideWithAnim(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    payGoodId = "";
                    mListener.payGoodsId("-1");
                }
            }
        });
    }

    public void setListener(ItemSelectorViewListener listener) {
        mListener = listener;
    }

    public void setWechatId(String weChat) {
        tv_wechat_id.setText(weChat);
    }


    /**
     * Receives the chosen plan code, or -1 on cancel or back.
     */
    public interface ItemSelectorViewListener<T> {
        void payGoodsId(String payGoodId);

    }

}
