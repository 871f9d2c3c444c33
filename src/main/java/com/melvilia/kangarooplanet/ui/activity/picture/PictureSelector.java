/*
 * Launches Picture2SelectActivity with optional crop settings, from an activity or a fragment.
 * Both are held through weak references, so the selector does not keep them alive. The result
 * comes back to whichever one started the screen, with the stored request code.
 */
package com.melvilia.kangarooplanet.ui.activity.picture;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.melvilia.kangarooplanet.ui.activity.Picture2SelectActivity;

import java.lang.ref.WeakReference;

public class PictureSelector {

    /**
     * 　　activity弱引用
     */
    public final WeakReference<Activity> activityRef;
    /**
     * 　　fragment 弱引用
     */
    public final WeakReference<Fragment> fragmentRef;
    /**
     * 　　请求码
     */
    public int requestCode;

    public PictureSelector(Activity activity, int requestCode) {
        this(activity, null, requestCode);
    }

    /**
     * fragment may be null; the reference then yields null and start uses the activity.
     */
    public PictureSelector(Activity activity, Fragment fragment, int requestCode) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(fragment);
        this.requestCode = requestCode;

    }

    /**
     * 静态工厂创建本类对象
     *
     * @param activity    如果是在activity中使用则使用该参数
     * @param requestCode 　　请求码
     * @return new本类对象
     */
    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    /**
     * 动作-》开始！
     *
     * @param enableCrop 　　是否裁剪
     */
    public void start(boolean enableCrop, int outputX, int outputY, int aspectX, int aspectY) {
        // 获取Activity对象
        Activity activity = activityRef.get();
        Fragment fragment = fragmentRef.get();

        Intent intent = new Intent(activity, Picture2SelectActivity.class);
        intent.putExtra("enable_crop", enableCrop);

        // Crop extras are added only when cropping is on; the keys are case-sensitive exactly as
        // written.
        if (enableCrop){
            intent.putExtra("crop_width", outputX);
            intent.putExtra("crop_Height", outputY);
            intent.putExtra("ratio_Width", aspectX);
            intent.putExtra("ratio_Height", aspectY);
        }

        // 跳转
        if (fragment != null) {
            // A live fragment takes precedence, so the result goes to its onActivityResult instead
            // of the activity's.
            fragment.startActivityForResult(intent, requestCode);
            return;
        }

        activity.startActivityForResult(intent, requestCode);
    }
}
