/*
 * Binds a panel whose LinearLayoutCompat root holds a MaskImageView, two LinearLayoutCompat rows,
 * a countdown text and an included direction pad. bind looks up each child by id. The pad is not
 * stored as a raw view; it is handed to DirectionPadBinding.bind, and the nested binding that call
 * returns is kept in layoutArcadeDirectionBtn. The first id that is not found ends the labeled
 * block, and its resource name goes into a NullPointerException.
 */
package app.ui.coin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.view.MaskImageView;

import androidx.viewbinding.ViewBindings;

public final class CoinLegendBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaskImageView ivCoinLegendMultiple;

  @NonNull
  public final DirectionPadBinding layoutArcadeDirectionBtn;

  @NonNull
  public final LinearLayoutCompat llCoinLegendLunch;

  @NonNull
  public final LinearLayoutCompat llCoinLegendPushCoin;

  @NonNull
  public final AppCompatTextView tvCoinLegendCountDown;

  public CoinLegendBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaskImageView ivCoinLegendMultiple,
      @NonNull DirectionPadBinding layoutArcadeDirectionBtn,
      @NonNull LinearLayoutCompat llCoinLegendLunch,
      @NonNull LinearLayoutCompat llCoinLegendPushCoin,
      @NonNull AppCompatTextView tvCoinLegendCountDown) {
    this.rootView = rootView;
    this.ivCoinLegendMultiple = ivCoinLegendMultiple;
    this.layoutArcadeDirectionBtn = layoutArcadeDirectionBtn;
    this.llCoinLegendLunch = llCoinLegendLunch;
    this.llCoinLegendPushCoin = llCoinLegendPushCoin;
    this.tvCoinLegendCountDown = tvCoinLegendCountDown;
  }

  @NonNull
  public static CoinLegendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_coin_legend_multiple;
      MaskImageView ivCoinLegendMultiple = (MaskImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoinLegendMultiple == null) {
        break missingId;
      }

      id = R.id.layout_arcade_direction_btn;
      // Fetched as a plain View with no cast, since only DirectionPadBinding.bind needs it. A
      // missing container ends the block before that call is made.
      View layoutArcadeDirectionBtn = ViewBindings.findChildViewById(rootView, id);
      DirectionPadBinding binding_layoutArcadeDirectionBtn;
      if (layoutArcadeDirectionBtn == null) {
        break missingId;
      }
      // Runs only once the container exists. Anything DirectionPadBinding.bind throws for the
      // pad's own children propagates out of this method unchanged, because nothing here catches
      // it.
      binding_layoutArcadeDirectionBtn = DirectionPadBinding.bind(layoutArcadeDirectionBtn);

      id = R.id.ll_coin_legend_lunch;
      LinearLayoutCompat llCoinLegendLunch = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llCoinLegendLunch == null) {
        break missingId;
      }

      id = R.id.ll_coin_legend_push_coin;
      LinearLayoutCompat llCoinLegendPushCoin = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llCoinLegendPushCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_legend_count_down;
      AppCompatTextView tvCoinLegendCountDown = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinLegendCountDown == null) {
        break missingId;
      }

      return new CoinLegendBinding((LinearLayoutCompat) rootView, ivCoinLegendMultiple,
          binding_layoutArcadeDirectionBtn, llCoinLegendLunch, llCoinLegendPushCoin,
          tvCoinLegendCountDown);
    }
    // id still holds the last id tried, so the message names the first missing view. For example,
    // if ll_coin_legend_lunch is absent, the push-coin and countdown lookups never run and the
    // message names ll_coin_legend_lunch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
