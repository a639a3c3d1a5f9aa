/*
 * Shows a user avatar of a set size: an image loaded from a URL or, when there is no URL, the
 * first character of the nickname. Behind it sits a circular background when round is zero and a
 * rounded-corner layout otherwise, its color picked by whether teamLeader equals "0". The size
 * comes from the XML "size" attribute at construction and can be changed later with setSize. round
 * is a field kept across calls, so setRound or a round-taking setProperty overload must run before
 * the call that should apply it.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;
import com.zl.hairstyle.utils.ImageViewUtil;
import com.zl.hairstyle.utils.NumberUtil;

public class UserHeaderView extends BaseView {
    @BindView(R.id.view_background)
    CircleBackgroundView backgroundView;
    @BindView(R.id.view_user_header_container)
    View viewUserHeaderContainer;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.view_corners)
    CornersLinearLayout viewCorners;

    /**
     * Corner radius handed to the rounded layout; zero selects the circular background instead.
     */
    private float round = 0;

    public UserHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithAttribute(attrs);
    }

    private void initWithAttribute(AttributeSet attrs) {
        // Read with a null namespace, so the attribute is written without a prefix. A dimension
        // resource wins; otherwise the raw text is parsed, with 55 as the fallback value.
        int sizeResId = attrs.getAttributeResourceValue(null, "size", 0);
        setSize((sizeResId != 0) ? UIUtil.getDimenDp(sizeResId) : NumberUtil.tryParse(attrs.getAttributeValue(null, "size"), 55));
    }
    // Zero round uses the circular background, otherwise the rounded-corner layout.
    private void roundView(String teamLeader){
        if (round==0) {
            backgroundView.setVisibility(VISIBLE);
            viewCorners.setVisibility(GONE);
            // teamLeader equal to "0" picks the first color; any other value, null included, picks
            // the second.
            backgroundView.setColor("0".equals(teamLeader) ? 0xff97e0f9 : 0xfffdaeae);
        }else {
            backgroundView.setVisibility(GONE);
            viewCorners.setVisibility(VISIBLE);
            viewCorners.setRoundColor(round, "0".equals(teamLeader) ? 0xff97e0f9 : 0xfffdaeae);
        }
    }

    /**
     * Shows the bitmap in place of the letter and leaves the background as it was.
     */
    public void setBitmap(Bitmap bitmap) {
        tvName.setVisibility(GONE);
        imgHead.setVisibility(VISIBLE);
        imgHead.setImageBitmap(bitmap);
    }

    public void setProperty(String headImageUrl, String nick, String teamLeader) {
        // With all three values empty, only the default image is set; visibility and background
        // keep their previous state.
        if (StringUtil.isEmpty(headImageUrl) && StringUtil.isEmpty(nick) && StringUtil.isEmpty(teamLeader)) {
            imgHead.setImageResource(R.mipmap.img_defaul_bg);
            return;
        }
        if (! TextUtils.isEmpty(headImageUrl)) {
            tvName.setVisibility(GONE);
            imgHead.setVisibility(VISIBLE);
            ImageViewUtil.setScaleUrlGlideHeader(imgHead, headImageUrl);
        } else {
            tvName.setVisibility(VISIBLE);
            imgHead.setVisibility(GONE);
            // Only the first character is shown, e.g. "Anna" shows "A"; an empty or null nick
            // shows nothing.
            if (! TextUtils.isEmpty(nick) && nick.length() > 0) {
                tvName.setText(nick.substring(0, 1));
            } else {
                tvName.setText("");
            }
        }
        roundView(teamLeader);
    }

    public void setProperty(String headImageUrl, String nick, String teamLeader,float round) {
        // round is stored before the early return, so it also governs later calls of the
        // three-argument overload.
        this.round=round;
        if (StringUtil.isEmpty(headImageUrl) && StringUtil.isEmpty(nick) && StringUtil.isEmpty(teamLeader)) {
            imgHead.setImageResource(R.mipmap.img_defaul_bg);
            return;
        }
        if (! TextUtils.isEmpty(headImageUrl)) {
            tvName.setVisibility(GONE);
            imgHead.setVisibility(VISIBLE);
            ImageViewUtil.setScaleUrlGlideHeader(imgHead, headImageUrl);
        } else {
            tvName.setVisibility(VISIBLE);
            imgHead.setVisibility(GONE);
            if (! TextUtils.isEmpty(nick) && nick.length() > 0) {
                tvName.setText(nick.substring(0, 1));
            } else {
                tvName.setText("");
            }
        }
        roundView(teamLeader);
    }

    /**
     * Same as the other overloads, but the URL image is loaded as a circle with a border of
     * borderWidth and color.
     */
    public void setProperty(String headImageUrl, String nick, String teamLeader, float round,int borderWidth,int color) {
        this.round=round;
        if (StringUtil.isEmpty(headImageUrl) && StringUtil.isEmpty(nick) && StringUtil.isEmpty(teamLeader)) {
            imgHead.setImageResource(R.mipmap.img_defaul_bg);
            return;
        }
        if (! TextUtils.isEmpty(headImageUrl)) {
            tvName.setVisibility(GONE);
            imgHead.setVisibility(VISIBLE);
            // Unlike the other overloads, the URL image is drawn as a circle with the given border
            // width and color.
            ImageViewUtil.setScaleUrlGlideRoundCircle(imgHead, headImageUrl,borderWidth,color);
        } else {
            tvName.setVisibility(VISIBLE);
            imgHead.setVisibility(GONE);
            if (! TextUtils.isEmpty(nick) && nick.length() > 0) {
                tvName.setText(nick.substring(0, 1));
            } else {
                tvName.setText("");
            }
        }
        roundView(teamLeader);
    }
    /**
     * Takes effect only at the next setProperty call, because the background is chosen there.
     */
    public void setRound(float round) {
        this.round=round;
    }

    public void setSize(float sizeDp) {
        UIUtil.setLayoutSize(viewUserHeaderContainer, sizeDp, sizeDp);
        UIUtil.setLayoutSize(imgHead, sizeDp, sizeDp);
        // Text size is two thirds of the avatar size, e.g. 55 gives about 36.7.
        tvName.setTextSize(sizeDp * 2 / 3);
        invalidate();
    }

    @Override
    protected int getContentView() {
        // Layout that supplies every child view bound by the annotations above.
        return R.layout.view_user_head;
    }
}
