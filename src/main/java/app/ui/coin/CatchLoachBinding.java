/*
 * Wraps a LinearLayoutCompat root and three of its descendants, two ShapeTextViewDarkColor views
 * and one AppCompatTextView, so callers reach them through final fields instead of repeated id
 * lookups. The static bind method finds each child by id and stops at the first one that is
 * absent. It then either builds the holder or throws a NullPointerException that names that id.
 */
package app.ui.coin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.view.ShapeTextViewDarkColor;

import androidx.viewbinding.ViewBindings;

public final class CatchLoachBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeTextViewDarkColor tvCatchLoachCatch;

  @NonNull
  public final AppCompatTextView tvCatchLoachCountDown;

  @NonNull
  public final ShapeTextViewDarkColor tvCatchLoachPushCoin;

  public CatchLoachBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeTextViewDarkColor tvCatchLoachCatch,
      @NonNull AppCompatTextView tvCatchLoachCountDown,
      @NonNull ShapeTextViewDarkColor tvCatchLoachPushCoin) {
    this.rootView = rootView;
    this.tvCatchLoachCatch = tvCatchLoachCatch;
    this.tvCatchLoachCountDown = tvCatchLoachCountDown;
    this.tvCatchLoachPushCoin = tvCatchLoachPushCoin;
  }

  @NonNull
  public static CatchLoachBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, and that is what the error message reports.
    int id;
    missingId: {
      id = R.id.tv_catch_loach_catch;
      ShapeTextViewDarkColor tvCatchLoachCatch = (ShapeTextViewDarkColor) ViewBindings.findChildViewById(rootView, id);
      if (tvCatchLoachCatch == null) {
        break missingId;
      }

      id = R.id.tv_catch_loach_count_down;
      AppCompatTextView tvCatchLoachCountDown = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCatchLoachCountDown == null) {
        break missingId;
      }

      id = R.id.tv_catch_loach_push_coin;
      ShapeTextViewDarkColor tvCatchLoachPushCoin = (ShapeTextViewDarkColor) ViewBindings.findChildViewById(rootView, id);
      if (tvCatchLoachPushCoin == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has succeeded. A root of another
      // class fails with ClassCastException rather than with the missing-view error.
      return new CatchLoachBinding((LinearLayoutCompat) rootView, tvCatchLoachCatch,
          tvCatchLoachCountDown, tvCatchLoachPushCoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
