/*
 * Shows a bottom-sheet dialog for buying a membership plan: the user picks one of three plans and
 * a payment type, ticks an agreement, and presses pay. The static show dismisses any earlier
 * dialog, builds a new one on the current activity, fills in the WeChat id and prices, and shows
 * it. The plan rows, payment rows and agreement toggle write into shared fields (payGoodId,
 * payType, xyApply). The pay, cancel and back paths read those fields. Each path slides the panel
 * out through hideWithAnim and calls the listener only after dismiss, passing the chosen art
 * number, or "-1" on cancel or back.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.renrimex.utils.AnimUtil;
import com.renrimex.utils.StringUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseDialog;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.common.WebViewActivity;
import com.zl.hairstyle.module.home.model.GoodsInfoModel;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.module.login.model.UserInfoModel;
import com.zl.hairstyle.utils.SytStringFormatUtil;
import com.zl.hairstyle.utils.ToastUtil;

import java.util.List;

public class ItemShowPayNewView<T> extends BaseDialog {

    /**
     * Holds the dialog built by the most recent static show call; each new call dismisses the one
     * held here before replacing it, and isshow and getInstance read it.
     */
    private static ItemShowPayNewView instance;
    @BindView(R.id.lin_alipay)
    LinearLayout lin_alipay;
    @BindView(R.id.lin_wechat)
    LinearLayout lin_wechat;
    @BindView(R.id.img_wechat_selected)
    ImageView img_wechat_selected;

    @BindView(R.id.img_alipay_selected)
    ImageView img_alipay_selected;
    @BindView(R.id.img_hyxy_ok)
    ImageView img_hyxy_ok;
    @BindView(R.id.tv_hyxy)
    TextView tv_hyxy;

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
    @BindView(R.id.img_head)
    GoodsImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_wechat_id)

    TextView tv_wechat_id;

    @BindView(R.id.tv_month_price)
    TextView tv_month_price;

    @BindView(R.id.tv_year_price)
    TextView tv_year_price;
    @BindView(R.id.tv_forever_price)
    TextView tv_forever_price;

    @BindView(R.id.tv_old_forever_price)
    TextView tv_old_forever_price;

    @BindView(R.id.tv_old_year_price)
    TextView tv_old_year_price;

    @BindView(R.id.tv_old_month_price)
    TextView tv_old_month_price;

    @BindView(R.id.lin_pay)
    LinearLayout lin_pay;

    /**
     * Filled from LoginManager in initViews; when it is null the avatar and name are not set.
     */
    UserInfoModel userInfoModel;


    /**
     * Fallback prices that stay on screen for any plan whose art number showPrice does not find in
     * the goods list.
     */
    private double monthPrice = 9.9;
    private double yearPrice = 14.9;
    private double foreverPrice = 19.9;

    //0微信1支付宝
    int payType = 0;

    //0不申请1申请
    int xyApply = 1;

    /**
     * Art number of the selected plan row: "10000" for lin_paymonth, "10001" for lin_payyear,
     * "10003" for lin_payforever; it starts on the first and is set to an empty string on cancel
     * or back.
     */
    String payGoodId = "10000";

    /**
     * Set by the static show to forward to its callback; it is invoked only after the panel has
     * slid out and the dialog is dismissed.
     */
    private ItemSelectorViewListener mListener;

    @BindView(R.id.view_container)
    View mViewContainer;

    /**
     * Returns false when no dialog has been created through show, otherwise the showing state of
     * the held dialog.
     */
    public static boolean isshow() {
        if (instance != null) {
            return instance.isShowing();
        }
        return false;
    }

    /**
     * The callback receives (art number, payType) when pay succeeds its checks, or ("-1", payType)
     * when the dialog is cancelled or closed with back.
     */
    public static <ItemType> void show(String wechatId, List<GoodsInfoModel> goodsInfoList, final Action2<String, Integer> callback) {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
        instance = new ItemShowPayNewView(SytActivityManager.lastOrDefault());
        instance.setListener(new ItemSelectorViewListener() {
            @Override
            public void payGoodsId(String goodId, int type) {
                callback.run(goodId, type);
            }
        });
        instance.setWechatId(wechatId);
        instance.showPrice(goodsInfoList);
        instance.show();
    }

    @Override
    protected void initViews() {
        super.initViews();
        userInfoModel = LoginManager.getInstance().getAccount();
        img_head.setSize(50);

        // With no logged-in account, the avatar and name views keep whatever the layout gives
        // them.
        if (userInfoModel != null) {
            img_head.setCircleUrlRound(userInfoModel.getHeadLogo());
           SytStringFormatUtil.setTextContent(tv_name,userInfoModel.getName());

        }
        // setFlags replaces the paint's whole flag set, which drops anti-aliasing, so it is turned
        // back on right after; the same pair is repeated for all three old prices.
        tv_old_forever_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_old_forever_price.getPaint().setAntiAlias(true);

        tv_old_year_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_old_year_price.getPaint().setAntiAlias(true);

        tv_old_month_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_old_month_price.getPaint().setAntiAlias(true);

        // Choosing this row sets payType to 0 and swaps the two check images; the lin_alipay
        // handler below does the mirror with 1.
        lin_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                img_wechat_selected.setImageResource(R.mipmap.icon_question_selected);
                img_alipay_selected.setImageResource(R.mipmap.icon_question_un);
            }
        });
        // Flips xyApply between 1 (the default, agreed) and 0, and keeps the check image in step;
        // the pay handler refuses while it is 0.
        img_hyxy_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (xyApply == 0) {
                    xyApply = 1;
                    img_hyxy_ok.setImageResource(R.mipmap.icon_question_selected);
                } else {
                    xyApply = 0;
                    img_hyxy_ok.setImageResource(R.mipmap.icon_question_un);
                }

            }
        });

        // Opens the agreement page in WebViewActivity, passing the title and url as extras.
        tv_hyxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SytActivityManager.startNew(WebViewActivity.class, "title", "会议协议", "url", "http://articles.example/article/detail?id=da87fec7-0b45-4a25-4ab4-08dc3030f8d9");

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
        // Two guards run before paying: an unticked agreement, then an empty payGoodId, each stop
        // with a toast. Otherwise the panel hides and the listener then gets the selected art
        // number and payType.
        lin_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xyApply == 0) {
                    ToastUtil.show("请先同意会员协议");
                    return;
                }
                if(StringUtil.isEmpty(payGoodId)){
                    ToastUtil.show("请选择设计方案");
                    return;
                }
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {

                        if (mListener != null) {
                            mListener.payGoodsId(payGoodId,payType);
                        }
                    }
                });
            }
        });


        // An empty listener makes the panel clickable, so touches on it are consumed here instead
        // of passing on to the views beneath.
        mViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Each plan row stores its art number, gives itself the selected background and resets the
        // other two rows, so one row looks selected after any tap.
        lin_paymonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payGoodId = "10000";
                lin_paymonth.setBackgroundResource(R.drawable.bg_white_new_hyitem);
                lin_payyear.setBackgroundResource(R.drawable.bg_white_new_no_hyitem);
                lin_payforever.setBackgroundResource(R.drawable.bg_white_new_no_hyitem);
            }
        });
        lin_payyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payGoodId = "10001";
                lin_paymonth.setBackgroundResource(R.drawable.bg_white_new_no_hyitem);
                lin_payyear.setBackgroundResource(R.drawable.bg_white_new_hyitem);
                lin_payforever.setBackgroundResource(R.drawable.bg_white_new_no_hyitem);
            }
        });
        lin_payforever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payGoodId = "10003";
                lin_paymonth.setBackgroundResource(R.drawable.bg_white_new_no_hyitem);
                lin_payyear.setBackgroundResource(R.drawable.bg_white_new_no_hyitem);
                lin_payforever.setBackgroundResource(R.drawable.bg_white_new_hyitem);
            }
        });

        // Cancel reports "-1" in place of an art number so the caller can tell it from a purchase;
        // payGoodId is cleared only when a listener is set.
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if(mListener!=null){
                            payGoodId="";
                            mListener.payGoodsId("-1",payType);

                        }
                    }
                });
            }
        });
    }
    /**
     * Scans the goods list for the three known art numbers and keeps each match's price; later
     * duplicates overwrite earlier ones and other entries are ignored. For example, a list holding
     * only {10001, 29.9} shows 29.9 for the year plan, while the other two keep 9.9 and 19.9. The
     * list and every art number must be non-null, since size() and equals are called on them.
     */
    public void showPrice(List<GoodsInfoModel>goodsInfoList){
   for (int i=0;i<goodsInfoList.size();i++){
       if(goodsInfoList.get(i).getArtNo().equals("10000")){
           monthPrice=goodsInfoList.get(i).getPrice();
       }else if(goodsInfoList.get(i).getArtNo().equals("10001")){
           yearPrice= goodsInfoList.get(i).getPrice();
       }else if(goodsInfoList.get(i).getArtNo().equals("10003")){
           foreverPrice= goodsInfoList.get(i).getPrice();
       }
   }

   // All three labels are written even when nothing matched, so the fallback prices appear.
   SytStringFormatUtil.setTextContent(tv_month_price,monthPrice);
   SytStringFormatUtil.setTextContent(tv_year_price,yearPrice);
   SytStringFormatUtil.setTextContent(tv_forever_price,foreverPrice);
    }


    @Override
    public void show() {
        super.show();
        // The panel is made visible and slid up from the bottom 30 ms after the dialog itself is
        // shown, by posting to the window's decor view.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewContainer.setVisibility(View.VISIBLE);
                AnimUtil.showByDirection(mViewContainer, AnimUtil.ANIM_DIRECTION_BOTTOM, null);
            }
        }, 30);
    }

    public static ItemShowPayNewView getInstance() {
        return instance;
    }

    @Override
    protected int getContentView() {
        return R.layout.view_item_show_new_pay;
    }

    /**
     * Back behaves like cancel: the panel slides out, the dialog is dismissed and "-1" is
     * reported. The default back handling is not called.
     */
    @Override
    public void onBackPressed() {
        hideWithAnim(new Runnable() {
            @Override
            public void run() {
                if(mListener!=null) {
                    payGoodId="";
                    mListener.payGoodsId("-1",payType);
                }
            }
        });
    }
    /**
     * Slides the panel down. In the runnable passed to the animation it first dismisses the dialog
     * and then runs completeRunnable, so listeners fire with the dialog already gone.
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
    public ItemShowPayNewView(Context context) {
        super(context);
    }

    public void setListener(ItemSelectorViewListener mListener) {
        this.mListener = mListener;
    }

    /**
     * goodId is an art number or "-1"; payType uses the same 0/1 codes as the payType field.
     */
    public interface ItemSelectorViewListener<T> {

        void payGoodsId(String goodId,int payType);
    }

    /**
     * Called by the static show right after the dialog is constructed, before it is shown.
     */
    public void setWechatId(String string) {
        tv_wechat_id.setText(string);
    }
}
