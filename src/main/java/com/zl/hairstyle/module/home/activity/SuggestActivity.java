/*
 * Runs a complaint/suggestion form with a type choice, message text, contact text and attached
 * photos. Tapping the add cell lazily creates a PictureManager and opens its picker. Each picked
 * image is compressed with Luban, uploaded, and its URL is appended to both imgList and the
 * adapter. Submitting checks that the message and contact fields are filled, then sends the type,
 * text, joined URLs and contact to HomeManager, and finishes on success. Activity and permission
 * results are forwarded to the picture manager so the picker flow can complete.
 */
package com.zl.hairstyle.module.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseActivity;
import com.zl.hairstyle.common.PictureManager;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.control.FullyGridLayoutManager;
import com.zl.hairstyle.control.adapter.AddAndListPhotoAdapter;
import com.zl.hairstyle.module.home.HomeManager;
import com.zl.hairstyle.module.home.model.SuggestInfoModel;
import com.zl.hairstyle.utils.PhotoUtils;
import com.zl.hairstyle.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SuggestActivity extends BaseActivity {

    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.lin_type)
    LinearLayout lin_type;
    @BindView(R.id.lin_content)
    LinearLayout lin_content;
    @BindView(R.id.lin_address)
    LinearLayout lin_address;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Shows the thumbnails and the add cell. Its remove callback reports positions that are
     * applied unchanged to imgList.
     */
    AddAndListPhotoAdapter recyclerAdapter;
    /**
     * Holds the uploaded image URLs. Each is appended here at the same moment it is added to the
     * adapter, so that index removal in onRemoveClick stays aligned with the adapter.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Holds "1" or "2" depending on which radio button is checked. Before any change it stays "1".
     */
    String type = "1";//建议类型
    /**
     * Created on the first add click, or by a result reaching a recreated screen, and reused
     * afterwards.
     */
    PictureManager selectPictureManager;


    private void initPhotoView() {
        // Three columns. The custom grid manager is used because the list sits inside a larger
        // scrolling form.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);

        recyclerAdapter = new AddAndListPhotoAdapter(this);
        recyclerAdapter.initAddPhoto();

        recycler.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickLitener(new AddAndListPhotoAdapter.OnItemClickLitener() {

            @Override
            public void onAddClick() {
                initSelectPictureManager(true);
            }

            @Override
            public void onRemoveClick(int position) {
                imgList.remove(position);
            }
        });

    }

    private void submitSuggest(){
        // The message is checked before the contact field, so only the first missing field's toast
        // is shown.
        if (StringUtil.isEmpty(edt_content.getText().toString())){
            ToastUtil.show("请输入建议");
            return;
        }
        if (StringUtil.isEmpty(ed_phone.getText().toString())){
            ToastUtil.show("请输入联系方式");
            return;
        }
        // The waiting indicator is hidden for any result code. On failure the screen stays open
        // with the input kept, and nothing else happens here.
        showWaiting(null);
        // imgList is passed through PhotoUtils.strUrl before sending. An empty list is still sent.
        HomeManager.getInstance().createAdvise(type, edt_content.getText().toString(), PhotoUtils.strUrl(imgList), ed_phone.getText().toString(), new Action2<String, SuggestInfoModel>() {
            @Override
            public void run(String code, SuggestInfoModel suggestInfoModel) {
                hideWaiting();
                if (code==null){
                    ToastUtil.show("提交成功！");
                    finish();
                }
            }
        });

    }

    private void uploadImage(String imagePath){
        showWaiting(null);
        // ignoreBy(100) makes Luban skip compressing files under 100 KB. The waiting indicator
        // stays up through both compression and upload.
        Luban.with(this).load(imagePath).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                HomeManager.getInstance().uploadFile(file, "upload", new Action2<String, String>() {
                    @Override
                    public void run(String code, String url) {
                        // The indicator is hidden whatever the outcome. A failed upload adds
                        // nothing and shows no message.
                        hideWaiting();
                        if (code == null) {
                            imgList.add(url);
                            recyclerAdapter.addImgUrl(url);
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // A compression failure ends the flow without uploading or adding anything.
                hideWaiting();
            }
        }).launch();
    }

    /**
     * With showPicker false it only makes the manager.
     */
    void initSelectPictureManager(boolean showPicker){
        // The manager and its listener are created once and then reused for every later add click
        // and forwarded result.
        if (selectPictureManager == null){
            selectPictureManager = new PictureManager(this);
            selectPictureManager.setPictureSelectListner(new PictureManager.PictureSelectListner() {
                @Override
                public void onPictureSelect(String localImgPath) {
                    uploadImage(localImgPath);
                }

                @Override
                public void throwError(Exception e) {
                    e.printStackTrace();
                }
            });
        }
        if (showPicker) {
            selectPictureManager.showSelectPicturePopupWindow1();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_sugges;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("投诉建议");
        initPhotoView();

        // Any checked id other than rd1 or rd2 leaves type unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rd1) {
                    type = "1";
                } else if (checkedId == R.id.rd2) {
                    type = "2";
                }
            }
        });
        // Gives each of the three form sections the same white background with a 5 dp corner
        // radius and a soft shadow with zero offset.
        ShadowDrawable.setShadowDrawable(lin_type, new int[]{
                Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF"),
                Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF")
        }, UIUtil.dp2px(5.0F), Color.parseColor("#30000000"), UIUtil.dp2px(5.0F), 0, 0);

        ShadowDrawable.setShadowDrawable(lin_content, new int[]{
                Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF"),
                Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF")
        }, UIUtil.dp2px(5.0F), Color.parseColor("#30000000"), UIUtil.dp2px(5.0F), 0, 0);

        ShadowDrawable.setShadowDrawable(lin_address, new int[]{
                Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF"),
                Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF")
        }, UIUtil.dp2px(5.0F), Color.parseColor("#30000000"), UIUtil.dp2px(5.0F), 0, 0);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on so the picture manager can receive the picked or captured image;
        // a screen recreated while the camera or gallery was open makes its manager first.
        initSelectPictureManager(false);
        // Called after initSelectPictureManager(false), so the manager is guaranteed to exist even
        // if no add click happened on this instance.
        selectPictureManager.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_apply})
    @Override
    public void onClick(View view) {
        // Hides the keyboard on whichever activity SytActivityManager reports last, before the
        // form is validated.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (view.getId()){
            case R.id.btn_apply:
                submitSuggest();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The manager may not exist yet, because only the add click or an activity result creates
        // it. Permission results arriving before then are ignored.
        if (selectPictureManager != null) {
            selectPictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
