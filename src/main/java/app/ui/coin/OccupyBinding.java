/*
 * Binds a layout whose root is a FrameLayout rather than a LinearLayoutCompat, holding sixteen
 * descendants in eight pairs. Each LinearLayoutCompat or AppCompatTextView field has a counterpart
 * with the same name plus Gemstone. bind looks up all sixteen by id in a fixed order and returns a
 * holder once every one is found. Otherwise it throws a NullPointerException naming the first id
 * that was absent, so both members of every pair must exist in the tree for binding to succeed.
 */
package app.ui.coin;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.melvilia.kangarooplanet.R;

import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set once in the constructor, so a holder always refers to the views of the
 * tree it was bound to. Binding another tree needs a new call to bind.
 */
public final class OccupyBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat llGo;

  @NonNull
  public final LinearLayoutCompat llGoGemstone;

  @NonNull
  public final LinearLayoutCompat llOccupy;

  @NonNull
  public final LinearLayoutCompat llOccupyButton;

  @NonNull
  public final LinearLayoutCompat llOccupyButtonGemstone;

  @NonNull
  public final LinearLayoutCompat llOccupyGemstone;

  @NonNull
  public final LinearLayoutCompat llShare;

  @NonNull
  public final LinearLayoutCompat llShareGemstone;

  @NonNull
  public final LinearLayoutCompat llWaitingGame;

  @NonNull
  public final LinearLayoutCompat llWaitingGameGemstone;

  @NonNull
  public final AppCompatTextView tvGo;

  @NonNull
  public final AppCompatTextView tvGoGemstone;

  @NonNull
  public final AppCompatTextView tvOccupyCount;

  @NonNull
  public final AppCompatTextView tvOccupyCountGemstone;

  @NonNull
  public final AppCompatTextView tvOccupyTip;

  @NonNull
  public final AppCompatTextView tvOccupyTipGemstone;

  /**
   * The ten LinearLayoutCompat and six AppCompatTextView parameters come in alphabetical order of
   * name, not grouped in pairs. For example, llOccupy is followed by llOccupyButton and
   * llOccupyButtonGemstone before llOccupyGemstone. A swapped argument still compiles, so edits
   * must keep this order matched to the call at the end of bind.
   */
  public OccupyBinding(@NonNull FrameLayout rootView, @NonNull LinearLayoutCompat llGo,
      @NonNull LinearLayoutCompat llGoGemstone, @NonNull LinearLayoutCompat llOccupy,
      @NonNull LinearLayoutCompat llOccupyButton,
      @NonNull LinearLayoutCompat llOccupyButtonGemstone,
      @NonNull LinearLayoutCompat llOccupyGemstone, @NonNull LinearLayoutCompat llShare,
      @NonNull LinearLayoutCompat llShareGemstone, @NonNull LinearLayoutCompat llWaitingGame,
      @NonNull LinearLayoutCompat llWaitingGameGemstone, @NonNull AppCompatTextView tvGo,
      @NonNull AppCompatTextView tvGoGemstone, @NonNull AppCompatTextView tvOccupyCount,
      @NonNull AppCompatTextView tvOccupyCountGemstone, @NonNull AppCompatTextView tvOccupyTip,
      @NonNull AppCompatTextView tvOccupyTipGemstone) {
    this.rootView = rootView;
    this.llGo = llGo;
    this.llGoGemstone = llGoGemstone;
    this.llOccupy = llOccupy;
    this.llOccupyButton = llOccupyButton;
    this.llOccupyButtonGemstone = llOccupyButtonGemstone;
    this.llOccupyGemstone = llOccupyGemstone;
    this.llShare = llShare;
    this.llShareGemstone = llShareGemstone;
    this.llWaitingGame = llWaitingGame;
    this.llWaitingGameGemstone = llWaitingGameGemstone;
    this.tvGo = tvGo;
    this.tvGoGemstone = tvGoGemstone;
    this.tvOccupyCount = tvOccupyCount;
    this.tvOccupyCountGemstone = tvOccupyCountGemstone;
    this.tvOccupyTip = tvOccupyTip;
    this.tvOccupyTipGemstone = tvOccupyTipGemstone;
  }

  @NonNull
  public static OccupyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search every depth below the root but never the root itself, so none of these ids
      // may belong to the FrameLayout root. The lookup order follows the constructor's
      // alphabetical order.
      id = R.id.ll_go;
      LinearLayoutCompat llGo = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llGo == null) {
        break missingId;
      }

      id = R.id.ll_go_gemstone;
      LinearLayoutCompat llGoGemstone = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llGoGemstone == null) {
        break missingId;
      }

      id = R.id.ll_occupy;
      LinearLayoutCompat llOccupy = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llOccupy == null) {
        break missingId;
      }

      id = R.id.ll_occupy_button;
      LinearLayoutCompat llOccupyButton = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llOccupyButton == null) {
        break missingId;
      }

      // ll_occupy_button_gemstone is tried before ll_occupy_gemstone, so if both are missing the
      // error names the button one.
      id = R.id.ll_occupy_button_gemstone;
      LinearLayoutCompat llOccupyButtonGemstone = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llOccupyButtonGemstone == null) {
        break missingId;
      }

      id = R.id.ll_occupy_gemstone;
      LinearLayoutCompat llOccupyGemstone = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llOccupyGemstone == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayoutCompat llShare = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_share_gemstone;
      LinearLayoutCompat llShareGemstone = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llShareGemstone == null) {
        break missingId;
      }

      id = R.id.ll_waiting_game;
      LinearLayoutCompat llWaitingGame = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llWaitingGame == null) {
        break missingId;
      }

      id = R.id.ll_waiting_game_gemstone;
      LinearLayoutCompat llWaitingGameGemstone = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llWaitingGameGemstone == null) {
        break missingId;
      }

      id = R.id.tv_go;
      AppCompatTextView tvGo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_go_gemstone;
      AppCompatTextView tvGoGemstone = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoGemstone == null) {
        break missingId;
      }

      // The count and tip texts are required like every other view. No field here has an absence
      // that bind tolerates.
      id = R.id.tv_occupy_count;
      AppCompatTextView tvOccupyCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOccupyCount == null) {
        break missingId;
      }

      id = R.id.tv_occupy_count_gemstone;
      AppCompatTextView tvOccupyCountGemstone = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOccupyCountGemstone == null) {
        break missingId;
      }

      id = R.id.tv_occupy_tip;
      AppCompatTextView tvOccupyTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOccupyTip == null) {
        break missingId;
      }

      id = R.id.tv_occupy_tip_gemstone;
      AppCompatTextView tvOccupyTipGemstone = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOccupyTipGemstone == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all sixteen lookups succeed. A root of another class
      // throws ClassCastException at this point.
      return new OccupyBinding((FrameLayout) rootView, llGo, llGoGemstone, llOccupy, llOccupyButton,
          llOccupyButtonGemstone, llOccupyGemstone, llShare, llShareGemstone, llWaitingGame,
          llWaitingGameGemstone, tvGo, tvGoGemstone, tvOccupyCount, tvOccupyCountGemstone,
          tvOccupyTip, tvOccupyTipGemstone);
    }
    // For example, a missing tv_occupy_tip leaves id at R.id.tv_occupy_tip and skips the
    // tv_occupy_tip_gemstone lookup. getResourceName then converts the id to the full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
