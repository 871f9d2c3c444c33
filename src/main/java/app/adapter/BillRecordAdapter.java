/*
 * Renders a list of BillDetail records in one of four row layouts, chosen once per adapter by the
 * ProductType given to the constructor rather than per item. onCreateViewHolder inflates the
 * layout for that type and captures the parent's Context, which onBindViewHolder and
 * getMoneyTypeName later use for string resources. onBindViewHolder dispatches on the holder's
 * class and fills titles, times and amount lines. It builds small HTML snippets so that font tags
 * can colour the amounts. Game rows go through bindGameRecord, which picks labels and colours by
 * bill type code, and setBillDetails replaces the backing list and redraws everything.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.BillDetail;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnItemClickListener;
import app.model.ProductType;

/**
 * All rows of one adapter share the same view type, so getItemViewType keeps its default and
 * recordType alone decides which holder is built.
 */
public final class BillRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the four text views of an exchange row, looked up once at construction so binding does
     * not search the view tree again.
     */
    public static final class ExchangeRecordViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView coinView;
        public TextView lotteryView;

        public final TextView getCoinView() {
            return this.coinView;
        }

        public final TextView getLotteryView() {
            return this.lotteryView;
        }

        public final TextView getTimeView() {
            return this.timeView;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public ExchangeRecordViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.tv_title);
            this.timeView = view.findViewById(R.id.tv_time);
            this.coinView = view.findViewById(R.id.tv_coin);
            this.lotteryView = view.findViewById(R.id.tv_lottery);
        }
    }

    /**
     * Has the same four views as the exchange holder, but is a separate class so onBindViewHolder
     * can route game rows to bindGameRecord by instanceof.
     */
    public static final class GameRecordViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView coinView;
        public TextView lotteryView;

        public final TextView getCoinView() {
            return this.coinView;
        }

        public final TextView getLotteryView() {
            return this.lotteryView;
        }

        public final TextView getTimeView() {
            return this.timeView;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public GameRecordViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.tv_title);
            this.timeView = view.findViewById(R.id.tv_time);
            this.coinView = view.findViewById(R.id.tv_coin);
            this.lotteryView = view.findViewById(R.id.tv_lottery);
        }
    }

    /**
     * Recharge rows carry two alternative displays, a single coin line or the day-count block
     * inside dayCountLayout, and onBindViewHolder shows exactly one of them.
     */
    public static final class RechargeRecordViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView coinView;
        public TextView moneyView;
        public TextView rechargeTimeView;
        public TextView dayCountView;
        public RelativeLayout dayCountLayout;

        public final RelativeLayout getDayCountLayout() {
            return this.dayCountLayout;
        }

        public final TextView getCoinView() {
            return this.coinView;
        }

        public final TextView getDayCountView() {
            return this.dayCountView;
        }

        public final TextView getMoneyView() {
            return this.moneyView;
        }

        public final TextView getRechargeTimeView() {
            return this.rechargeTimeView;
        }

        public final TextView getTimeView() {
            return this.timeView;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public RechargeRecordViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.tv_title);
            this.timeView = view.findViewById(R.id.tv_time);
            this.coinView = view.findViewById(R.id.tv_coin);
            this.moneyView = view.findViewById(R.id.tv_money);
            this.rechargeTimeView = view.findViewById(R.id.tv_recharge_time);
            this.dayCountView = view.findViewById(R.id.tv_day_count);
            this.dayCountLayout = view.findViewById(R.id.rl_day_count);
        }
    }

    /**
     * Used for Attend records and for any ProductType not matched in onCreateViewHolder; it shows
     * a title, a time and one content line.
     */
    public static final class SimpleRecordViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView contentView;

        public final TextView getContentView() {
            return this.contentView;
        }

        public final TextView getTimeView() {
            return this.timeView;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public SimpleRecordViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.tv_title);
            this.timeView = view.findViewById(R.id.tv_time);
            this.contentView = view.findViewById(R.id.tv_content);
        }
    }

    /**
     * Set from the parent in onCreateViewHolder and null until then, so getMoneyTypeName and
     * binding rely on RecyclerView creating a holder before any bind.
     */
    public Context context;

    public OnItemClickListener clickListener;

    /**
     * Fixed for the adapter's lifetime; it selects the layout for every row.
     */
    public ProductType recordType;

    /**
     * Starts as an empty list so getItemCount returns 0 before data arrives.
     */
    public List<BillDetail> billDetails;

    /**
     * Maps a numeric money type to a display label: 0 and 2 come from string resources, and 1 and
     * 3 are fixed literals. Any other value yields an empty string, so the label simply drops out
     * of the row. For example, type 2 returns the game_output_reward_name string.
     */
    public final String getMoneyTypeName(int moneyType) {
        if (moneyType != 0) {
            if (moneyType == 1) {
                return "娃娃币";
            }
            if (moneyType == 2) {
                return this.context.getString(R.string.game_output_reward_name);
            }
            if (moneyType != 3) {
                return "";
            }
            return "背包";
        }
        return this.context.getString(R.string.game_recharge_reward_name);
    }

    /**
     * Fills the title, coin line and lottery line of a game row from the bill type code. Each
     * handled case returns early, while null or unlisted codes fall through to the generic layout
     * at the end. The caller sets the time view.
     */
    public final void bindGameRecord(BillDetail billDetail, GameRecordViewHolder holder) {
        String billType = billDetail.getBillType();
        // Only bill types "5" and "27" show the lottery line
        if ("5".equals(billType) || "27".equals(billType)) {
            // Visibility is set in both branches because holders are recycled, so a reused row
            // would otherwise keep the lottery line state of its previous record.
            holder.getLotteryView().setVisibility(View.VISIBLE);
        } else {
            holder.getLotteryView().setVisibility(View.GONE);
        }
        // A null bill type skips the switch, since switching on a null String throws a
        // NullPointerException, and lands in the generic fallback below.
        String strB = billDetail.getBillType();
        if (strB != null) {
            switch (strB) {
                // Machine play record: the title is the machine name, and the coin line shows the
                // recharge-reward label, then the amount in grey followed by the consume
                // description in full-width brackets, or a fixed default word when that
                // description is empty.
                case "5": {
                    String strJ = billDetail.getMachineName();
                    TextView coinView = holder.getCoinView();
                    StringBuilder sb = new StringBuilder();
                    Context context = this.context;
                    // The em spaces pad between label and value, and Html.fromHtml turns the font
                    // tag into a coloured span; for example, amount 10 with an empty description
                    // renders the label, the spacing, then "10（消耗）" in grey.
                    coinView.setText(Html.fromHtml(sb.append(context.getString(R.string.game_recharge_reward_name))
                            .append("\u2003\u2003\u2003\u2003\u2003<font color='#666666'>").append(billDetail.getAmount())
                            .append('（').append(TextUtils.isEmpty(billDetail.getConsumeDesc()) ? "消耗" : billDetail.getConsumeDesc())
                            .append("）</font>").toString()));
                    TextView lotteryView = holder.getLotteryView();
                    // The output reward gets a leading plus in the highlight colour, marking it as
                    // a gain.
                    lotteryView.setText(Html.fromHtml(new StringBuilder().append(this.context.getString(R.string.game_output_reward_name))
                            .append("\u2003\u2003\u2003\u2003\u2003<font color='#964AFC'>+").append(billDetail.getOutputReward())
                            .append("（获得）</font>").toString()));
                    holder.getTitleView().setText(strJ);
                    return;
                }
                // Customer-service credit codes show the amount in the highlight colour with a
                // plus sign under a fixed title, and the label follows the record's money type.
                case "9":
                case "12":
                case "13":
                case "14":
                    holder.getCoinView().setText(Html.fromHtml(getMoneyTypeName(billDetail.getBillMoneyType())
                            + "\u2003\u2003\u2003\u2003\u2003<font color='#964AFC'>+" + billDetail.getAmount() + "</font>"));
                    holder.getTitleView().setText("客服奖励");
                    return;
                // Customer-service deduction codes show the amount in grey with no plus sign under
                // a fixed title.
                case "22":
                case "23":
                case "24":
                case "25":
                    holder.getCoinView().setText(Html.fromHtml(getMoneyTypeName(billDetail.getBillMoneyType())
                            + "\u2003\u2003\u2003\u2003\u2003<font color='#666666'>" + billDetail.getAmount() + "</font>"));
                    holder.getTitleView().setText("客服扣除");
                    return;
                // Besides "5", this is the only code that shows the lottery line, which here
                // carries the doll count with a plus. The coin line shows the amount without a
                // plus, and the title comes from the log content.
                case "27": {
                    String strF = billDetail.getLogContent();
                    holder.getCoinView().setText(Html.fromHtml(getMoneyTypeName(billDetail.getBillMoneyType())
                            + "\u2003\u2003\u2003\u2003\u2003<font color='#964AFC'>" + billDetail.getAmount() + "</font>"));
                    holder.getLotteryView().setText(Html.fromHtml("娃娃\u2003\u2003\u2003\u2003\u2003<font color='#964AFC'>+"
                            + billDetail.getDollCount() + "</font>"));
                    holder.getTitleView().setText(strF);
                    return;
                }
                // Unlisted codes leave the switch and use the fallback below.
                default:
                    break;
            }
        }
        // Generic fallback: the money-type label followed by a highlighted "+amount", titled with
        // the log content. For example, code "3" with money type 1 shows the fixed literal label
        // and then "+amount".
        String logContent = billDetail.getLogContent();
        holder.getCoinView().setText(Html.fromHtml(getMoneyTypeName(billDetail.getBillMoneyType())
                + "\u2003\u2003\u2003\u2003\u2003<font color='#964AFC'>+" + billDetail.getAmount() + "</font>"));
        holder.getTitleView().setText(logContent);
    }

    public final void setOnItemClickListener(OnItemClickListener recyclerViewClickListener) {
        this.clickListener = recyclerViewClickListener;
    }

    /**
     * Only the record type is taken here; the Context arrives later with the first
     * onCreateViewHolder call.
     */
    public BillRecordAdapter(ProductType recordEnumIndex) {
        super();
        this.recordType = recordEnumIndex;
        this.billDetails = new ArrayList<>();
    }

    /**
     * Keeps the given list itself, not a copy, and notifyDataSetChanged rebinds every visible row,
     * so later edits to that list need another call before they show. Passing null makes
     * getItemCount throw.
     */
    public final void setBillDetails(List<BillDetail> billDetails) {
        this.billDetails = billDetails;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.billDetails.size();
    }

    /**
     * viewType is ignored: the layout and holder class follow recordType, and Attend and any
     * unmatched type both use the simple layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here because the constructor receives no Context, and later resource lookups
        // need one.
        this.context = parent.getContext();
        switch (this.recordType) {
            case Game: {
                View viewInflate = LayoutInflater.from(this.context).inflate(R.layout.adapter_game_record, parent, false);
                return new GameRecordViewHolder(viewInflate);
            }
            case Attend: {
                View viewInflate = LayoutInflater.from(this.context).inflate(R.layout.adapter_attend_record, parent, false);
                return new SimpleRecordViewHolder(viewInflate);
            }
            case Recharge: {
                View viewInflate = LayoutInflater.from(this.context).inflate(R.layout.adapter_recharge_record, parent, false);
                return new RechargeRecordViewHolder(viewInflate);
            }
            case Exchange: {
                View viewInflate = LayoutInflater.from(this.context).inflate(R.layout.adapter_exchange_record, parent, false);
                return new ExchangeRecordViewHolder(viewInflate);
            }
            default: {
                View viewInflate = LayoutInflater.from(this.context).inflate(R.layout.adapter_attend_record, parent, false);
                return new SimpleRecordViewHolder(viewInflate);
            }
        }
    }

    /**
     * Dispatches on the holder's class; the four holder classes are distinct final types, so
     * exactly one instanceof block runs per row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String string;
        BillDetail billDetail = this.billDetails.get(position);
        if (holder instanceof SimpleRecordViewHolder) {
            ((SimpleRecordViewHolder) holder).getTitleView().setText(billDetail.getLogContent());
            ((SimpleRecordViewHolder) holder).getTimeView().setText(billDetail.getCreateTime());
            TextView contentView = ((SimpleRecordViewHolder) holder).getContentView();
            StringBuilder stringBuilder = new StringBuilder();
            Context context = this.context;
            // Attend rows always use the recharge-reward label, whatever the record's money type.
            contentView.setText(Html.fromHtml(stringBuilder.append(context.getString(R.string.game_recharge_reward_name)).append("<font color='#964AFC'>+").append(billDetail.getAmount()).append("</font>").toString()));
        }
        // Both the coin view and the day-count block get their visibility set in each branch
        // because holders are recycled; for example, day count 3 hides the coin line and shows the
        // recharge time and a day-3 reward line.
        if (holder instanceof RechargeRecordViewHolder) {
            // Only money types 0 and 1 get a label here, so types 2 and 3, which getMoneyTypeName
            // would name, show an empty label.
            if (billDetail.getBillMoneyType() == 0) {
                string = this.context.getString(R.string.game_recharge_reward_name);
            } else {
                string = billDetail.getBillMoneyType() == 1 ? "娃娃币" : "";
            }
            ((RechargeRecordViewHolder) holder).getTitleView().setText(billDetail.getLogContent());
            ((RechargeRecordViewHolder) holder).getTimeView().setText(billDetail.getCreateTime());
            ((RechargeRecordViewHolder) holder).getMoneyView().setText("充值 ￥" + billDetail.getRechargeMoney() + "元");
            // Records without a day count show the coin line, others show the day count block
            if (billDetail.getDayCount() < 1) {
                ((RechargeRecordViewHolder) holder).getCoinView().setText(Html.fromHtml(string + "<font color='#964AFC'>+" + billDetail.getAmount() + "</font>"));
                ((RechargeRecordViewHolder) holder).getCoinView().setVisibility(View.VISIBLE);
                ((RechargeRecordViewHolder) holder).getDayCountLayout().setVisibility(View.GONE);
            } else {
                ((RechargeRecordViewHolder) holder).getDayCountLayout().setVisibility(View.VISIBLE);
                ((RechargeRecordViewHolder) holder).getCoinView().setVisibility(View.GONE);
                ((RechargeRecordViewHolder) holder).getRechargeTimeView().setText("充值时间:" + billDetail.getRechargeTime());
                ((RechargeRecordViewHolder) holder).getDayCountView().setText(Html.fromHtml("第" + billDetail.getDayCount() + "天" + string + "<font color='#964AFC'>+" + billDetail.getAmount() + "</font>"));
            }
        }
        // Exchange rows colour the coin line through HTML, but the lottery line below is set as
        // plain text with no plus sign.
        if (holder instanceof ExchangeRecordViewHolder) {
            ((ExchangeRecordViewHolder) holder).getTitleView().setText(billDetail.getLogContent());
            ((ExchangeRecordViewHolder) holder).getTimeView().setText(billDetail.getCreateTime());
            TextView coinView = ((ExchangeRecordViewHolder) holder).getCoinView();
            coinView.setText(Html.fromHtml(new StringBuilder().append(this.context.getString(R.string.game_recharge_reward_name)).append("\u2003<font color='#964AFC'>+").append(billDetail.getAmount()).append("</font>").toString()));
            TextView lotteryView = ((ExchangeRecordViewHolder) holder).getLotteryView();
            lotteryView.setText(new StringBuilder().append(this.context.getString(R.string.game_output_reward_name)).append('\u2003').append(billDetail.getOutputReward()).toString());
        }
        // bindGameRecord returns early from most cases, so the time is set here, after it, to
        // cover every bill type.
        if (holder instanceof GameRecordViewHolder) {
            bindGameRecord(billDetail, (GameRecordViewHolder) holder);
            ((GameRecordViewHolder) holder).getTimeView().setText(billDetail.getCreateTime());
        }
    }
}
