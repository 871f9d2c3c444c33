/*
 * Binds a chat layout: a LinearLayoutCompat root holding an input image, a content column, a
 * RecyclerView, an inner RelativeLayout and a notice text. bind resolves each child by id in a
 * fixed order. At the first miss it jumps out of the labeled block and throws a
 * NullPointerException that carries the resource name. On success it hands every view to the
 * constructor.
 */
package app.ui.coin;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;

import androidx.viewbinding.ViewBindings;

public final class ChatBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivInput;

  @NonNull
  public final LinearLayoutCompat llChatContent;

  @NonNull
  public final RecyclerView recyclerViewChat;

  @NonNull
  public final RelativeLayout rlInnerChat;

  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final AppCompatTextView tvNotice;

  /**
   * Arguments are positional, and rootView, rootLayout and llChatContent share one type, so a
   * reordered call compiles but wires the wrong view. rootLayout is the third parameter here,
   * although its field is declared after llChatContent.
   */
  public ChatBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivInput,
      @NonNull LinearLayoutCompat rootLayout, @NonNull LinearLayoutCompat llChatContent,
      @NonNull RecyclerView recyclerViewChat, @NonNull RelativeLayout rlInnerChat,
      @NonNull AppCompatTextView tvNotice) {
    this.rootView = rootView;
    this.ivInput = ivInput;
    this.rootLayout = rootLayout;
    this.llChatContent = llChatContent;
    this.recyclerViewChat = recyclerViewChat;
    this.rlInnerChat = rlInnerChat;
    this.tvNotice = tvNotice;
  }

  @NonNull
  public static ChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_input;
      AppCompatImageView ivInput = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInput == null) {
        break missingId;
      }

      // rootLayout is the root itself, cast rather than searched for, because findChildViewById
      // looks only among the root's descendants and would not return the root. rootView and
      // rootLayout therefore point to the same object.
      LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;

      id = R.id.ll_chat_content;
      LinearLayoutCompat llChatContent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llChatContent == null) {
        break missingId;
      }

      id = R.id.recyclerView_chat;
      RecyclerView recyclerViewChat = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChat == null) {
        break missingId;
      }

      id = R.id.rl_inner_chat;
      RelativeLayout rlInnerChat = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlInnerChat == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      AppCompatTextView tvNotice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      return new ChatBinding((LinearLayoutCompat) rootView, ivInput, rootLayout, llChatContent,
          recyclerViewChat, rlInnerChat, tvNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
