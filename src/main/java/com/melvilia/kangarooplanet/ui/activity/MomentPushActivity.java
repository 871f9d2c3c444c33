/*
 * Lets the user compose and post a moment made of text of up to 150 characters, up to 6 uploaded
 * pictures and an optional sign chosen from a grid. Picking a picture runs from the gallery
 * adapter's onDelete callback, through the camera permission check (request code 4), to the
 * picture selector (request code 21). onActivityResult uploads the returned file, and only a
 * successful upload appends the Uri to selectedUris and the server URL to imagePaths, at the same
 * index. Publishing sends the text, the URLs as JSON and the sign. On success it returns result
 * code 2 and closes.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CommentSignAdapter;
import app.adapter.GalleryAdapter;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.UniversalBean;
import com.melvilia.kangarooplanet.data.bean.UploadPicture;
import com.melvilia.kangarooplanet.ui.activity.picture.PictureBean;
import com.melvilia.kangarooplanet.ui.activity.picture.PictureSelector;
import com.melvilia.kangarooplanet.ui.activity.picture.PictureStorage;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import java.io.File;
import java.util.ArrayList;

import app.model.BizType;
import app.net.ApiService;

import app.callback.UniversalCallback;
import app.callback.UploadCallback;

import app.util.ContentUriResolver;
import app.util.ThrottleState;
import app.util.ToastUtils;
import app.util.UserSession;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public class MomentPushActivity extends AppCompatActivity implements View.OnClickListener {
    private Context context;
    private final String tag = "CommentPushActivity";

    /**
     * Local Uris shown in the picture grid. Each entry lines up index for index with the uploaded
     * URL in imagePaths, because both are appended together after an upload succeeds.
     */
    private ArrayList<Uri> selectedUris;
    private TextView publishButton;
    private EditText contentEdit;
    private TextView countView;
    private String content ="";
    /**
     * Character limit enforced in afterTextChanged and shown in the counter as "length/150".
     */
    private int maxContentLength = 150;
    private RecyclerView pictureRecycler;
    private GalleryAdapter pictureAdapter;
    private ImageView backButton;
    /**
     * Server URLs of uploaded pictures, sent as a JSON array when publishing. Entries are removed
     * together with their selectedUris entry.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Passed to GalleryAdapter as its capacity, and used to trim imagePaths before publishing.
     */
    private int maxImageCount = 6;
    private RecyclerView signRecycler;
    private ApiService apiClient;


    /**
     * Position picked in the sign grid. Position 0 is sent as no sign at all.
     */
    private int selectedSign = 0;


    private CommentSignAdapter signAdapter;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only selector results (request code 21) that carry data are handled. The picture is
        // resolved to a File, because the upload call takes a file rather than a Uri.
        if (requestCode == 21 && data != null) {
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            File imageFile = ContentUriResolver.INSTANCE.getFileFromUri(this, pictureBean.getUri());
            if (imageFile != null) {
                apiClient.uploadImage(BizType.COMMENT.getValue(), imageFile, new UploadCallback() {
                    @Override
                    public void onSuccess(UploadPicture uploadPicture) {
                        // A successful callback with no body is treated like a failure, and
                        // neither list is changed.
                        if (uploadPicture == null) {
                            ToastUtils.show(context, "图片上传失败，请重新选择图片上传");
                            return;
                        }
                        // Both lists are appended only here, after the upload succeeds. This keeps
                        // an index in the grid pointing at the matching URL in imagePaths.
                        selectedUris.add(pictureBean.getUri());
                        pictureAdapter.setImages(selectedUris);
                        imagePaths.add(uploadPicture.getUrl());
                    }

                    @Override
                    public void onFailure(int i) {
                        ToastUtils.show(context, "图片上传失败，请重新选择图片上传");
                    }
                });

            }
        }
    }

         @Override
    public void onClick(View v) {
        // Taps that isFastClick reports as too close to the previous one are dropped, so a double
        // tap cannot publish twice.
        if (ThrottleState.Companion.isFastClick()) return;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_push:
                validateAndPublish();
                break;

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes instead of restoring itself, so an unsent draft and its
        // picture lists are not rebuilt.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        // 设置无标题栏主题并使状态栏透明
        setTheme(android.R.style.Theme_Light_NoTitleBar);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This runs before the setSystemUiVisibility call below. That call replaces the whole flag
        // set, so LAYOUT_STABLE from setTransparentStatusBar is dropped and the light status bar
        // flag takes its place.
        setTransparentStatusBar();
        // 浅色状态栏模式，内容延伸到状态栏下方
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.activity_comment_push);
        context = this;
        // Registers with the application's activity list. onDestroy removes it again.
        MyApplication2.getInstance().addActivity(this);
        initViews();
        initApiClient();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the cache that PictureStorage keeps for this screen when it goes away.
        PictureStorage.clearCache(this);
        MyApplication2.getInstance().removeActivity(this);
     }
    private void initAdapters() {
        if (selectedUris == null) {
            selectedUris = new ArrayList<>();
        }
        pictureAdapter = new GalleryAdapter(this, maxImageCount);
        // Pictures are laid out three to a row. Capacity is enforced by GalleryAdapter through
        // maxImageCount.
        pictureRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        pictureAdapter.setImages(selectedUris);
        pictureRecycler.setAdapter(pictureAdapter);
        pictureAdapter.setListener(new GalleryAdapter.GalleryListener() {
            @Override
            public void onItemClick(int position) {
                // Removes the tapped picture. The size guard skips the URL removal if imagePaths
                // is shorter than selectedUris.
                selectedUris.remove(position);
                // 已上传的图片地址与所选图片一一对应，一并移除
                if (position < imagePaths.size()) {
                    imagePaths.remove(position);
                }
                pictureAdapter.setImages(selectedUris);
            }

            @Override
            public void onDelete() {
                selectedUris.size();
                // This callback starts the add-picture flow: the permission check, then the
                // selector.
                checkCameraPermission();
            }
        });

        signAdapter = new CommentSignAdapter();
        signRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        signRecycler.setAdapter(signAdapter);
        // The chosen sign position is only stored here. It is read later by publishMoment.
        signAdapter.setSelectListener(position -> {
            setSelectedSign(position);
        });
    }
    private void checkCameraPermission () {
        int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，请求权限
            ActivityCompat.requestPermissions((Activity) context, new String[] { Manifest.permission.CAMERA }, 4);
        } else {
            // 有权限，打开图片选择
            openPictureSelector();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The selector opens only if the first requested permission was granted. A denial does
        // nothing further.
        if (requestCode == 4 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openPictureSelector();
        }
    }
    private void openPictureSelector() {
        // Request code 21 is the one onActivityResult checks for.
        PictureSelector.create(this, 21)
                .start(false, 0, 0, 1, 1);
    }



    private void initViews() {
        backButton=findViewById(R.id.iv_back);
        publishButton = findViewById(R.id.tv_push);
        contentEdit = findViewById(R.id.et_content);
        signRecycler = findViewById(R.id.recyclerView_sign);
        countView = findViewById(R.id.tv_count);
        // Gives the publish button a two-colour gradient background with a corner radius of 100.
        publishButton.setBackground(ShapeDrawables.gradient(new int[]{
                ContextCompat.getColor(context, R.color.yellow_ff9),
                ContextCompat.getColor(context, R.color.yellow_ff8)}, 100.0f));
        backButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        pictureRecycler = findViewById(R.id.recycler);
        // Keeps the counter current and holds the text to maxContentLength by trimming after each
        // edit.
        contentEdit.addTextChangedListener(new TextWatcher() {
            private CharSequence lastText;
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                // Holds the sequence from the latest change, so afterTextChanged can test its
                // length.
                lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
                int number = maxContentLength - s.length();
                // number is 150 minus the length, so the counter shows the length itself. For
                // example, 37 characters give number 113, and 150 - 113 = 37, shown as "37/150".
                countView.setText((maxContentLength-number) + "/" + maxContentLength);
                                selectionStart = contentEdit.getSelectionStart();
                selectionEnd = contentEdit.getSelectionEnd();
                // 超出字数上限时删掉光标前多输入的字符
                if (lastText != null && lastText.length() > maxContentLength) {
                    // For example, with 151 characters and the cursor at the end, start and end
                    // are both 151. This deletes range 150 to 151, the character just before the
                    // cursor, and then puts the cursor back at the old end.
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    contentEdit.setText(s);
                    contentEdit.setSelection(tempSelection);
                }
            }
        });
        // Runs after pictureRecycler is looked up above, because initAdapters attaches to it.
        initAdapters();
    }
    private void validateAndPublish() {
        content = contentEdit.getText().toString();

        // Publishing needs either text or at least one uploaded picture. Blank text with pictures
        // is accepted.
        if (content.equals("") && imagePaths.size() <= 0){
            ToastUtils.show(context, "请输入动态内容或者选择想要分享的图片！");
            return;
        }
        // Drops URLs from the end until at most maxImageCount remain. For example, 8 entries
        // become 6.
        while (imagePaths.size()>maxImageCount){
            imagePaths.remove(imagePaths.size()-1);
        }
        publishMoment();

    }

    private void setSelectedSign(int position) {
        selectedSign = position;
     }

    private void initApiClient() {
        apiClient = ApiService.getInstance(this);
    }

    private void publishMoment() {
        // imagePaths is serialised with Gson as a JSON array of strings. Sign 0 is sent as null,
        // and any other position as its decimal text, such as 2 becoming "2".
        apiClient.pushMoment(UserSession.getToken(context),
                content,
                new Gson().toJson(imagePaths),
                selectedSign == 0 ? null : (selectedSign + ""),
                new UniversalCallback() {
                    @Override
                    public void onError(int errorCode, String message) {
                        ToastUtils.show(context, message);
                    }

                    @Override
                    public void onSuccess(UniversalBean data) {
                        // On success the server's info message is shown and the screen closes with
                        // a result. Error and failure keep the screen open so the user can retry.
                        ToastUtils.show(context, data.info);
                        finishWithResult();
                    }
                    @Override
                    public void onFailure(int errorCode) {
                        ToastUtils.show(context, "发布失败，请重试");
                    }
                });
    }
    private void finishWithResult() {
        Intent intent = new Intent();
        // The caller receives result code 2 and an empty intent.
        setResult(2, intent);
        finish();
    }



    /**
     * Makes the status bar transparent and lets the window draw the bar backgrounds, so the layout
     * extends under the bar.
     */
    private void setTransparentStatusBar() {
        Window window = getWindow();
        // Clear translucent flags
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Lay out content behind the status bar
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Let the window draw the system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Set the status bar color to transparent
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
