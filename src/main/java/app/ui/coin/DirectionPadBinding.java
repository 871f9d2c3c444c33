/*
 * Wraps an inflated direction-pad layout so callers get typed references to its root, four arrow
 * images and center label without repeated id lookups. bind looks up each child in turn and throws
 * if any is absent.
 */
package app.ui.coin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.view.MaskImageView;

public final class DirectionPadBinding {
   @NonNull
   public final ConstraintLayout rootView;

   /**
    * bind passes the root view for both this and rootView, so both fields refer to the same
    * layout.
    */
   @NonNull
   public final ConstraintLayout layout;

   @NonNull
   public final MaskImageView leftImage;

   @NonNull
   public final MaskImageView downImage;

   @NonNull
   public final MaskImageView rightImage;

   @NonNull
   public final MaskImageView upImage;

   @NonNull
   public final TextView centerText;

   /**
    * The parameter order puts down before left, unlike the field order; each argument is still
    * stored in the field of the same name.
    */
   public DirectionPadBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout, @NonNull MaskImageView downImage, @NonNull MaskImageView leftImage, @NonNull MaskImageView rightImage, @NonNull MaskImageView upImage, @NonNull TextView centerText) {
      this.rootView = rootView;
      this.layout = layout;
      this.leftImage = leftImage;
      this.downImage = downImage;
      this.rightImage = rightImage;
      this.upImage = upImage;
      this.centerText = centerText;
   }

   @NonNull
   public static app.ui.coin.DirectionPadBinding bind(@NonNull View view) {
      // The view passed in must itself be the ConstraintLayout root; any other type throws
      // ClassCastException before any child lookup.
      ConstraintLayout root = (ConstraintLayout)view;
      // i always holds the id of the latest lookup, so a null result leaves the missing id in i;
      // if miv_left is absent, i is R.id.miv_left when control falls through.
      int i = R.id.miv_down;
      MaskImageView downImage = (MaskImageView)ViewBindings.findChildViewById(view, R.id.miv_down);
      if (downImage != null) {
         i = R.id.miv_left;
         MaskImageView leftImage = (MaskImageView)ViewBindings.findChildViewById(view, R.id.miv_left);
         if (leftImage != null) {
            i = R.id.miv_right;
            MaskImageView rightImage = (MaskImageView)ViewBindings.findChildViewById(view, R.id.miv_right);
            if (rightImage != null) {
               i = R.id.miv_up;
               MaskImageView upImage = (MaskImageView)ViewBindings.findChildViewById(view, R.id.miv_up);
               if (upImage != null) {
                  i = R.id.tv_center;
                  TextView centerText = (TextView)ViewBindings.findChildViewById(view, R.id.tv_center);
                  if (centerText != null) {
                     return new app.ui.coin.DirectionPadBinding(root, root, downImage, leftImage, rightImage, upImage, centerText);
                  }
               }
            }
         }
      }
      // Reached only after some lookup returned null; getResourceName turns the numeric id in i
      // into a readable name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
   }
}
