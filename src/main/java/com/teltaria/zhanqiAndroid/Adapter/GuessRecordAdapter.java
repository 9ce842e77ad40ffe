/*
 * Shows a user's guess (bet) records in a ListView. Rows are reused through a ViewHolder kept in
 * each row view's tag. Each row shows the room nickname with a status text, the question, the bet
 * amount, and an outcome line whose text and colour depend on the status code. A date header
 * appears only when a record's day, from formatDate, differs from the previous record's day.
 * setRecords must be called before the list asks for its count, because getCount reads the list
 * directly.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.GuessRecordInfo;
import com.teltaria.zhanqiAndroid.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GuessRecordAdapter extends BaseAdapter {
    private Context context;

    private List<GuessRecordInfo.GuessRecordInfos> records;

    public GuessRecordAdapter(Context context) {
        this.context = context;
    }

    public void setRecords(List<GuessRecordInfo.GuessRecordInfos> records) {
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its six child views are looked up once and stored in the
        // holder. A recycled row gets its holder back from the tag, which skips the findViewById
        // calls.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.zq_guess_record_listview_item, null);
            holder.setTitleText((TextView) convertView.findViewById(R.id.guess_record_text));
            holder.setQuestionText((TextView) convertView.findViewById(R.id.guess_record_question));
            holder.setAmountText((TextView) convertView.findViewById(R.id.guess_record_amount));
            holder.setIncomeText((TextView) convertView.findViewById(R.id.guess_record_income));
            holder.setTitleLayout((LinearLayout)convertView.findViewById(R.id.guess_title_layout));
            holder.setDateText((TextView)convertView.findViewById(R.id.guess_record_date));
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.getTitleText().setText("直播间 - " + records.get(position).nickname + " - " + records.get(position).statusStr);
        holder.getQuestionText().setText(records.get(position).question);
        holder.getAmountText().setText("投注 " + records.get(position).amount);
        // Status 1 means a pending result, 2 means settled, and 3 means voided. The income text
        // and colour are set in each of these branches, because a recycled row still holds the
        // previous record's values.
        if (records.get(position).status == 1){
            holder.getIncomeText().setTextColor(context.getResources().getColor(R.color.lv_D_content_color_lingt));
            holder.getIncomeText().setText("等待结果");
        } else if(records.get(position).status == 2){
            // An income of exactly 0 counts as a win. A loss shows its magnitude, so an income of
            // -50 is shown as "输 50".
            if(records.get(position).income >= 0){
                holder.getIncomeText().setTextColor(context.getResources().getColor(R.color.lv_F_color_special_situation));
                holder.getIncomeText().setText("赢 " + records.get(position).income);
            } else{
                holder.getIncomeText().setTextColor(context.getResources().getColor(R.color.lv_A_main_color));
                holder.getIncomeText().setText("输 " + Math.abs(records.get(position).income));
            }
        } else if(records.get(position).status == 3){
            holder.getIncomeText().setTextColor(context.getResources().getColor(R.color.lv_D_content_color_lingt));
            holder.getIncomeText().setText("流局");
        }
        // Row 0 always shows the header. A later row hides it when its formatted day equals the
        // row above. Same-day records share one header only if they sit next to each other in the
        // list.
        if(position > 0 && formatDate(records.get(position).addTime).equals(formatDate(records.get(position - 1).addTime))){
            holder.getTitleLayout().setVisibility(View.GONE);
        } else {
            holder.getTitleLayout().setVisibility(View.VISIBLE);
            holder.getDateText().setText(formatDate(records.get(position).addTime));
        }
        return convertView;
    }

    /**
     * Holds the six views of one row. Each setter stores the view it is given and returns that
     * same view.
     */
    public final class ViewHolder{
        private TextView titleText;
        private TextView questionText;
        private TextView amountText;
        private TextView incomeText;
        private LinearLayout titleLayout;
        private TextView dateText;
        public TextView getTitleText() {
            return titleText;
        }

        public TextView setTitleText(TextView titleText) {
            this.titleText = titleText;
            return titleText;
        }

        public TextView getQuestionText() {
            return questionText;
        }

        public TextView setQuestionText(TextView searchNumTextView) {
            this.questionText = searchNumTextView;
            return searchNumTextView;
        }

        public TextView getAmountText() {
            return amountText;
        }

        public TextView setAmountText(TextView searchNumTextView) {
            this.amountText = searchNumTextView;
            return searchNumTextView;
        }

        public TextView getIncomeText() {
            return incomeText;
        }

        public TextView setIncomeText(TextView searchNumTextView) {
            this.incomeText = searchNumTextView;
            return searchNumTextView;
        }

        public LinearLayout getTitleLayout() {
            return titleLayout;
        }

        public LinearLayout setTitleLayout(LinearLayout titleLayout) {
            this.titleLayout = titleLayout;
            return titleLayout;
        }

        public TextView getDateText() {
            return dateText;
        }

        public TextView setDateText(TextView dateText) {
            this.dateText = dateText;
            return dateText;
        }

    }


    /**
     * Treats the value as seconds since the epoch. For example, 86400 becomes 86400000 ms, one day
     * after the epoch, and is printed as yyyy-MM-dd in the device's default time zone. A null
     * value returns a single space, so null dates compare equal only to each other.
     */
    public static String formatDate(Long datesecond){
        if (datesecond == null) {
            return " ";
        }
        Date date=new Date();
        try {
            date.setTime((long)datesecond*1000);
        } catch (NumberFormatException e) {

        }
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
