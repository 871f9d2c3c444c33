/*
 * Collects a feedback report and sends it. The user picks a problem type from a grid of tiles and
 * a machine type from radio buttons, where the first is preselected. The user then writes a
 * description and adds pictures one at a time. Each picked picture is uploaded at once, and only
 * the URL the server returns is kept in picUrls, so submit sends URLs rather than files. submit
 * reads the selected type, the checked radio button, the text and picUrls; it refuses without a
 * type or a description, and on success it sets RESULT_OK and finishes.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.UniversalBean;
import com.melvilia.kangarooplanet.data.bean.UploadPicture;
import com.melvilia.kangarooplanet.ui.activity.picture.PictureBean;
import com.melvilia.kangarooplanet.ui.activity.picture.PictureSelector;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import java.io.File;
import java.util.ArrayList;

import app.callback.FeedbackSaveCallback;
import app.callback.UploadCallback;
import app.model.FeedbackType;
import app.model.MachineType;
import app.util.ContentUriResolver;
import app.util.ScreenUtil;
import app.util.ThrottleState;
import app.util.ToastUtils;
import app.util.UserSession;

/**
 * A new feedback: the problem type, the machine type it concerns, a description and up to three
 * pictures, each uploaded as soon as it is picked. A sent feedback closes the screen with RESULT_OK.
 */
public final class FeedbackActivity extends BaseActivity {
    /**
     * The busyType the server files feedback pictures under.
     */
    private static final int UPLOAD_BUSY_TYPE = 3;
    /**
     * Ties the picture picker's result back to onActivityResult; other request codes are ignored
     * there.
     */
    private static final int REQUEST_PICTURE = 21;
    /**
     * Once picUrls holds this many URLs, addPicture hides the add button.
     */
    private static final int MAX_PICTURES = 3;
    /**
     * Used as the denominator of the counter text, so 37 typed characters show "37/200".
     */
    private static final int MAX_CONTENT_LENGTH = 200;

    private Context mContext;
    private GridLayout typeGrid;
    private RadioGroup machineGroup;
    private EditText etContent;
    private TextView tvCount;
    private LinearLayout picsLayout;
    private TextView tvAddPic;
    private TextView tvSubmit;

    /**
     * Null until a tile is tapped; submit refuses to send while it is null.
     */
    private FeedbackType selectedType;
    /**
     * Uploaded picture URLs in the order they were picked, sent as they are with the feedback.
     */
    private final ArrayList<String> picUrls = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication2.getInstance().addActivity(this);
        mContext = this;
        setContentLayout(R.layout.activity_feedback);
        setTitleText("意见反馈");
        setTitleBarStyle(1);
        setTitleTextColor(ContextCompat.getColor(this, R.color.text_color3));
        initViews();
    }

    private void initViews() {
        typeGrid = findViewById(R.id.gl_type);
        machineGroup = findViewById(R.id.rg_machine);
        etContent = findViewById(R.id.et_content);
        tvCount = findViewById(R.id.tv_count);
        picsLayout = findViewById(R.id.ll_pics);
        tvAddPic = findViewById(R.id.tv_add_pic);
        tvSubmit = findViewById(R.id.tv_submit);

        // Both colour stops are the same, so the button gets a solid purple fill with a 100 corner
        // radius.
        tvSubmit.setBackground(ShapeDrawables.gradient(new int[]{
                ContextCompat.getColor(mContext, R.color.main_purple),
                ContextCompat.getColor(mContext, R.color.main_purple)}, 100f));
        // The activity handles both clicks itself; onClick tells them apart by view id.
        tvSubmit.setOnClickListener(this);
        tvAddPic.setOnClickListener(this);

        // One tile per problem type on its own artwork; the chosen one is shown at full strength.
        for (FeedbackType type : FeedbackType.all()) {
            TextView tile = new TextView(mContext);
            tile.setText(type.getLabel());
            // The tag carries the type, so the click listener and selectType recover it straight
            // from the tapped view.
            tile.setTag(type);
            tile.setGravity(Gravity.CENTER);
            tile.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tile.setBackgroundResource(type.getIconRes());
            // Half alpha marks a tile as not chosen; selectType raises the chosen tile to full
            // alpha.
            tile.setAlpha(0.5f);
            // A weight of 1 in both specs, together with width 0, makes the grid share its width
            // evenly between the columns.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            params.height = ScreenUtil.dpToPx(44f);
            // These margins are raw pixels, while the height above is converted from dp.
            params.setMargins(8, 8, 8, 8);
            tile.setOnClickListener(v -> selectType((FeedbackType) v.getTag()));
            typeGrid.addView(tile, params);
        }

        for (MachineType machineType : MachineType.all()) {
            RadioButton button = new RadioButton(mContext);
            // A generated id lets the RadioGroup track the checked button and lets submit find it
            // again by id.
            button.setId(View.generateViewId());
            button.setText(machineType.label);
            button.setTag(machineType);
            machineGroup.addView(button);
        }
        // Preselecting the first button lets submit find a checked button without a null check,
        // provided MachineType.all() is not empty.
        machineGroup.check(machineGroup.getChildAt(0).getId());

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after every edit, so 12 characters show "12/200".
                tvCount.setText(s.length() + "/" + MAX_CONTENT_LENGTH);
            }
        });
    }

    private void selectType(FeedbackType type) {
        selectedType = type;
        // Tags are compared by reference, which matches because each tile's tag is the same type
        // object handed to this method from that tile.
        for (int i = 0; i < typeGrid.getChildCount(); i++) {
            View tile = typeGrid.getChildAt(i);
            tile.setAlpha(tile.getTag() == type ? 1f : 0.5f);
        }
    }

    @Override
    public void onClick(View v) {
        // The throttle runs before super, so a too-fast tap reaches neither the base handler nor
        // the actions below.
        if (ThrottleState.Companion.isFastClick()) {
            return;
        }
        super.onClick(v);
        if (v.getId() == R.id.tv_add_pic) {
            // Picks one picture per tap; the picker's result comes back to onActivityResult under
            // REQUEST_PICTURE.
            PictureSelector.create(this, REQUEST_PICTURE).start(false, 0, 0, 1, 1);
        } else if (v.getId() == R.id.tv_submit) {
            submit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests and results without data are ignored.
        if (requestCode != REQUEST_PICTURE || data == null) {
            return;
        }
        PictureBean pictureBean = data.getParcelableExtra("picture_result");
        if (pictureBean == null) {
            return;
        }
        // The picker gives back a content Uri and the upload needs a File; if the File cannot be
        // resolved, nothing is uploaded and no message is shown.
        File imageFile = ContentUriResolver.INSTANCE.getFileFromUri(this, pictureBean.getUri());
        if (imageFile == null) {
            return;
        }
        // The upload starts right after the pick, and the picture appears only after the server
        // returns its URL.
        getApiService().uploadImage(UPLOAD_BUSY_TYPE, imageFile, new UploadCallback() {
            @Override
            public void onSuccess(UploadPicture picture) {
                // A response without a URL is treated like a failed upload, with the same toast.
                if (picture == null || TextUtils.isEmpty(picture.getUrl())) {
                    ToastUtils.show(mContext, "图片上传失败，请重新选择图片上传");
                    return;
                }
                // The picked item is passed along so that the thumbnail can load from the local
                // Uri.
                addPicture(picture.getUrl(), pictureBean);
            }

            @Override
            public void onFailure(int code) {
                ToastUtils.show(mContext, "图片上传失败，请重新选择图片上传");
            }
        });
    }

    /**
     * Shows the picked picture before the add button, which goes away once three are in.
     */
    private void addPicture(String url, PictureBean pictureBean) {
        // The URL is added before the size check below, so that check counts this picture.
        picUrls.add(url);
        ImageView thumb = new ImageView(mContext);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = ScreenUtil.dpToPx(70f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMarginEnd(ScreenUtil.dpToPx(8f));
        // Inserting at the add button's current index keeps the thumbnails in pick order, with the
        // button always last.
        picsLayout.addView(thumb, picsLayout.indexOfChild(tvAddPic), params);
        // Loads the local Uri when the picker supplied one, otherwise the uploaded URL.
        Glide.with(mContext).load(pictureBean.getUri() != null ? pictureBean.getUri() : url).into(thumb);
        // After the third picture the size is 3, and 3 >= 3 hides the button; with fewer pictures
        // it stays visible.
        tvAddPic.setVisibility(picUrls.size() >= MAX_PICTURES ? View.GONE : View.VISIBLE);
    }

    private void submit() {
        // Checks run in order, type first and description second, and each failed check stops the
        // send with its own toast.
        if (selectedType == null) {
            ToastUtils.show(mContext, "请选择问题类型");
            return;
        }
        // Trimmed, so text made only of spaces counts as empty.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(mContext, "请描述您遇到的问题");
            return;
        }
        // Finds the button by its generated id; initViews checked the first one, so a button is
        // checked.
        RadioButton checked = findViewById(machineGroup.getCheckedRadioButtonId());
        // The machine type rides in the button's tag, and its code is what goes to the server.
        int mtype = ((MachineType) checked.getTag()).getCode();
        // picUrls may be empty, because pictures are optional.
        getApiService().saveFeedback(mtype, selectedType.getCode(), picUrls, content, UserSession.getToken(mContext),
                new FeedbackSaveCallback() {
                    @Override
                    public void onSuccess(UniversalBean bean) {
                        ToastUtils.show(mContext, "提交成功");
                        // RESULT_OK tells the calling screen that a feedback was sent.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Shows the server's own error message unchanged.
                        ToastUtils.show(mContext, message);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().removeActivity(this);
    }
}
