/*
 * Lists every GameType as a "#label" tag and lets the user pick one tag at a time. A click rebinds
 * the previous and the new selection so that only the chosen row gets the gradient background. It
 * then reports that type's code to the listener set through setSelectListener. The rows come from
 * the enum itself, so the list has no data setter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import org.jetbrains.annotations.NotNull;

import app.model.GameType;
import app.listener.OnItemClickListener;

public final class CommentSignAdapter extends RecyclerView.Adapter<CommentSignAdapter.CommentSignHolder> {

    private Context mContext;

    private OnItemClickListener.OnSelectListener selectListener;
    /**
     * Holds a single row with all GameType constants in declaration order. Rows are always read as
     * options[0], so the item count equals the number of constants.
     */
    private final GameType[][] options={
            GameType.values()
    };
    /**
     * -1 means nothing has been picked yet, so every tag starts grey.
     */
    private int selectedPosition=-1;

/**
 * 设置选中之后的回调方法
 */
public void setSelectListener(OnItemClickListener.OnSelectListener listener){
        this.selectListener=listener;
        }

@NonNull
@NotNull
@Override
public CommentSignHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent,int viewType){
        // The context is taken from the parent here and reused for the backgrounds in
        // onBindViewHolder.
        mContext=parent.getContext();
        View view=LayoutInflater.from(mContext).inflate(R.layout.adapter_comment_push_sign,parent,false);
        return new CommentSignHolder(view);
        }


@Override
public void onBindViewHolder(@NonNull @NotNull CommentSignHolder holder,int position){
        // A label "abc" shows as "#abc".
        holder.getSignText().setText("#"+options[0][position].getLabel());
        final int p=position;
        if(selectedPosition==p){
        holder.getSignText().setBackground(ShapeDrawables.gradientBackground(mContext,50));
        }else{
        holder.getSignText().setBackground(ShapeDrawables.solid(ContextCompat.getColor(mContext,R.color.grey_f0),50));
        }
        holder.itemView.setOnClickListener(v->{
        // The old selection is redrawn first so it drops back to grey, then the new one gains the
        // gradient. On the first click the old index is still -1.
        notifyItemChanged(selectedPosition);
        selectedPosition=p;
        notifyItemChanged(p);
        // Reports the enum's code, not the row position, and needs a listener to have been set.
        selectListener.onSelect(options[0][p].getCode());
        });
        }

@Override
public int getItemCount(){
        return options[0].length;
        }

static final class CommentSignHolder extends RecyclerView.ViewHolder{
    private TextView signText;

    public CommentSignHolder(@NonNull @NotNull View itemView){
        super(itemView);
        signText=itemView.findViewById(R.id.tv_sign);
        // This grey_f5 background is replaced on every bind by the grey_f0 or gradient background
        // with radius 50.
        signText.setBackground(ShapeDrawables.solid(ContextCompat.getColor(itemView.getContext(),R.color.grey_f5),100));
    }

    public TextView getSignText(){
        return signText;
    }
}
}
