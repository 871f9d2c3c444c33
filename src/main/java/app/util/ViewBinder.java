/*
 * Binds profile decorations into image and text views: a label image, a noble background, the user
 * avatar and a VIP text. isKing switches bindNobleBackground and bindUserIcon between an ordinary
 * look and a noble look; null, "0" and the empty string all mean ordinary. Images load through
 * Glide. For a noble avatar, UserIconTarget receives the result instead of the view itself.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.view.VipFontTextView;

import java.util.Objects;

public final class ViewBinder {
    public static final ViewBinder INSTANCE;

    static {
        ViewBinder viewBinder = new ViewBinder();
        INSTANCE = viewBinder;
    }

    public final void bindLabelImage(String lable, String dynamicLableImg, AppCompatImageView lableImageView) {
        // The image is shown only when the label is non-empty and not "0" and an image URL is
        // present. Every other case hides the view without clearing its old image.
        if (!TextUtils.isEmpty(lable) && !Objects.equals(lable, "0") && !TextUtils.isEmpty(dynamicLableImg)) {
            if (!TextUtils.isEmpty(dynamicLableImg)) {
                Glide.with(lableImageView.getContext()).load(dynamicLableImg).into(lableImageView);
                lableImageView.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            lableImageView.setVisibility(View.GONE);
            return;
        }
        lableImageView.setVisibility(View.GONE);
    }

    public final void bindNobleBackground(String isKing, AppCompatImageView nobleImageView) {
        Drawable backgroundDrawable;
        if (isKing == null || Objects.equals(isKing, "0") || Objects.equals(isKing, "")) {
            backgroundDrawable = ContextCompat.getDrawable(nobleImageView.getContext(), R.mipmap.noble_transparent_bg);
            Objects.requireNonNull(backgroundDrawable);
            nobleImageView.setVisibility(View.GONE);
        } else {
            backgroundDrawable = ContextCompat.getDrawable(nobleImageView.getContext(), R.mipmap.noble_wings_bg);
            Objects.requireNonNull(backgroundDrawable);
            nobleImageView.setVisibility(View.VISIBLE);
        }
        // The transparent background is applied even though the view is hidden in that branch.
        nobleImageView.setBackground(backgroundDrawable);
    }

    public final void bindUserIcon(String isKing, String iconUrl, AppCompatImageView userIconImageView, AppCompatImageView nobleCornerImageView, AppCompatImageView nobleCrownImageView) {
        int defaultIcon = R.mipmap.user_default;
        if (isKing == null || Objects.equals(isKing, "0")) {
        } else if (Objects.equals(isKing, "")) {

        } else {
            if (!TextUtils.isEmpty(iconUrl)) {
                RequestBuilder<Drawable> requestBuilder = (RequestBuilder<Drawable>) Glide.with(userIconImageView.getContext()).load(iconUrl).error(R.mipmap.user_default);
                RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
                // In the noble case UserIconTarget makes the circle-cropped photo the view's
                // background and a fixed frame drawable its image, and the crown and corner views
                // are shown.
                requestBuilder.apply(options).into(new UserIconTarget(userIconImageView));
            } else {
                // The default icon is loaded without circle crop here and in the ordinary branch.
                Glide.with(userIconImageView.getContext()).load(defaultIcon).into(userIconImageView);
                userIconImageView.setBackground(null);
            }
            nobleCrownImageView.setVisibility(View.VISIBLE);
            nobleCornerImageView.setVisibility(View.VISIBLE);
            return;
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            RequestBuilder<Drawable> requestBuilder = (RequestBuilder<Drawable>) Glide.with(userIconImageView.getContext()).load(iconUrl).error(R.mipmap.user_default);
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
            // Ordinary avatars load straight into the view with the default icon as Glide's error
            // drawable, and the crown and corner views are hidden.
            requestBuilder.apply(options).into(userIconImageView);
            userIconImageView.setBackground(null);
        } else {
            Glide.with(userIconImageView.getContext()).load(defaultIcon).into(userIconImageView);
            userIconImageView.setBackground(null);
        }
        nobleCrownImageView.setVisibility(View.GONE);
        nobleCornerImageView.setVisibility(View.GONE);
    }


    public final void bindVipText(String str, VipFontTextView vipFontTextView) {
        // "0" and empty both hide the view and clear its text; "3" shows VIP3.
        if (!TextUtils.isEmpty(str) && !TextUtils.equals(str, "0")) {
            vipFontTextView.setText("VIP" + str);
            vipFontTextView.setVisibility(View.VISIBLE);
        } else {
            vipFontTextView.setText("");
            vipFontTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Glide target that places the loaded avatar behind a frame. The result goes into the
     * background, and the image slot always holds the noble circle drawable.
     */
    private static final class UserIconTarget extends ViewTarget<AppCompatImageView, Drawable> {
        private final AppCompatImageView iconView;

        UserIconTarget(AppCompatImageView iconView) {
            super(iconView);
            this.iconView = iconView;
        }

        @Override
        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
            iconView.setBackground(drawable);
            iconView.setImageDrawable(ContextCompat.getDrawable(iconView.getContext(), R.mipmap.noble_circle));
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            // When Glide clears the request, the background holding the old avatar is removed,
            // while the frame stays as the image.
            super.onLoadCleared(placeholder);
            iconView.setBackground(null);
        }
    }
}
