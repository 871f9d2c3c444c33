package com.melvilia.kangarooplanet.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.activity.picture.CameraHelper;
import com.melvilia.kangarooplanet.ui.activity.picture.PermissionChecker;
import com.melvilia.kangarooplanet.ui.activity.picture.PictureBean;

/**
 * Picks a picture from the gallery or shoots one, crops it when "enable_crop" is set, and returns
 * it as the PictureBean extra "picture_result". Cancelling returns no data.
 */
public class Picture2SelectActivity extends AppCompatActivity implements View.OnClickListener {

    private final int cameraPermissionCode = 18;
    private boolean enableCrop;
    private int cropWidth, cropHeight, ratioWidth, ratioHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_select);
        Intent intent = getIntent();
        enableCrop = intent.getBooleanExtra("enable_crop", false);
        cropWidth = intent.getIntExtra("crop_width", 0);
        cropHeight = intent.getIntExtra("crop_Height", 0);
        ratioWidth = intent.getIntExtra("ratio_Width", 0);
        ratioHeight = intent.getIntExtra("ratio_Height", 0);
        findViewById(R.id.tv_album).setOnClickListener(this);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_album) {
            CameraHelper.pickImage(this);
        } else if (v.getId() == R.id.tv_camera) {
            if (PermissionChecker.checkPermissions(this, cameraPermissionCode, new String[]{Manifest.permission.CAMERA})) {
                CameraHelper.openCamera(this);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == cameraPermissionCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CameraHelper.openCamera(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        String path = CameraHelper.handleActivityResult(this, requestCode, resultCode, data, enableCrop, cropWidth, cropHeight, ratioWidth, ratioHeight);
        // With crop on, the picture is ready only when the crop (19) comes back.
        if (enableCrop && requestCode != 19) {
            return;
        }
        Uri uri = requestCode == 17 ? data.getData() : requestCode == 18 ? CameraHelper.captureUri : CameraHelper.cropUri;
        PictureBean pictureBean = new PictureBean();
        pictureBean.setPath(path);
        pictureBean.setUri(uri);
        setResult(RESULT_OK, new Intent().putExtra("picture_result", pictureBean));
        finish();
    }
}
