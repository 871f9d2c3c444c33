/*
 * Binds the sign-in days from an AttendInfo as rows with a day label and a coin reward on a
 * rounded background. setData takes both the days list and the progress count. onBindViewHolder
 * compares each position with progress to choose between the signed and unsigned look.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.AttendInfo;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in week: one cell per day with its coin reward. The first progress days are signed and
 * shown greyed.
 */
public final class AttendAdapter extends RecyclerView.Adapter<AttendAdapter.AttendViewHolder> {
    private Context context;
    private List<AttendInfo.AttendDaysInfo> days = new ArrayList<>();
    /**
     * The number of days already signed; every position below it is drawn as signed.
     */
    private int progress;

    @NonNull
    @Override
    public AttendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_attend, parent, false);
        return new AttendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AttendViewHolder holder, int position) {
        AttendInfo.AttendDaysInfo day = days.get(position);
        // Positions count from 0, so with progress 3, rows 0 to 2 read as signed and row 3 is
        // labelled day 4.
        boolean signed = position < progress;
        // An unsigned row shows day N, where N is position + 1.
        holder.dayView.setText(signed ? "已签" : "第" + (position + 1) + "天");
        holder.coinView.setText("+" + day.getCoinCount());
        int color = ContextCompat.getColor(context, signed ? R.color.grey_e8 : R.color.yellow_ffb);
        // Corner radius 20; the fill is grey for signed days and yellow for the rest.
        holder.itemView.setBackground(ShapeDrawables.solid(color, 20f));
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public void setData(AttendInfo attendInfo) {
        // Uses the days list from attendInfo directly, without copying it.
        days = attendInfo.getDays();
        progress = attendInfo.getProgress();
        notifyDataSetChanged();
    }

    static final class AttendViewHolder extends RecyclerView.ViewHolder {
        final AppCompatTextView dayView;
        final AppCompatTextView coinView;

        AttendViewHolder(@NonNull View itemView) {
            super(itemView);
            dayView = itemView.findViewById(R.id.tv_day);
            coinView = itemView.findViewById(R.id.tv_coin);
        }
    }
}
