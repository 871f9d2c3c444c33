/*
 * Keeps the LinearLayoutCompat root and four descendants found by id: three ShapeTextViewDarkColor
 * views and one AppCompatTextView. bind checks them in a fixed order and builds the holder when
 * all four are present. Otherwise it throws a NullPointerException carrying the resource name of
 * the first id it could not find.
 */
package app.ui.coin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.view.ShapeTextViewDarkColor;

import androidx.viewbinding.ViewBindings;

public final class JumpBallBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeTextViewDarkColor tvGetCoinJumpBall;

  @NonNull
  public final AppCompatTextView tvJumpBallCountDown;

  @NonNull
  public final ShapeTextViewDarkColor tvPushBallJumpBall;

  @NonNull
  public final ShapeTextViewDarkColor tvPushCoinJumpBall;

  /**
   * Three of the parameters share the ShapeTextViewDarkColor type. Swapping tvGetCoinJumpBall,
   * tvPushBallJumpBall and tvPushCoinJumpBall in a call compiles but binds the wrong views.
   */
  public JumpBallBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeTextViewDarkColor tvGetCoinJumpBall,
      @NonNull AppCompatTextView tvJumpBallCountDown,
      @NonNull ShapeTextViewDarkColor tvPushBallJumpBall,
      @NonNull ShapeTextViewDarkColor tvPushCoinJumpBall) {
    this.rootView = rootView;
    this.tvGetCoinJumpBall = tvGetCoinJumpBall;
    this.tvJumpBallCountDown = tvJumpBallCountDown;
    this.tvPushBallJumpBall = tvPushBallJumpBall;
    this.tvPushCoinJumpBall = tvPushCoinJumpBall;
  }

  @NonNull
  public static JumpBallBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the return and lands on the throw below with id unchanged. For
    // example, if tv_push_ball_jump_ball is absent, tv_push_coin_jump_ball is never searched and
    // the message names tv_push_ball_jump_ball.
    missingId: {
      id = R.id.tv_get_coin_jump_ball;
      ShapeTextViewDarkColor tvGetCoinJumpBall = (ShapeTextViewDarkColor) ViewBindings.findChildViewById(rootView, id);
      if (tvGetCoinJumpBall == null) {
        break missingId;
      }

      id = R.id.tv_jump_ball_count_down;
      AppCompatTextView tvJumpBallCountDown = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJumpBallCountDown == null) {
        break missingId;
      }

      id = R.id.tv_push_ball_jump_ball;
      ShapeTextViewDarkColor tvPushBallJumpBall = (ShapeTextViewDarkColor) ViewBindings.findChildViewById(rootView, id);
      if (tvPushBallJumpBall == null) {
        break missingId;
      }

      id = R.id.tv_push_coin_jump_ball;
      ShapeTextViewDarkColor tvPushCoinJumpBall = (ShapeTextViewDarkColor) ViewBindings.findChildViewById(rootView, id);
      if (tvPushCoinJumpBall == null) {
        break missingId;
      }

      return new JumpBallBinding((LinearLayoutCompat) rootView, tvGetCoinJumpBall,
          tvJumpBallCountDown, tvPushBallJumpBall, tvPushCoinJumpBall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
