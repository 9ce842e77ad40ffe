package com.teltaria.zhanqiAndroid.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.account.LoginStateUtil;
import com.teltaria.zhanqiAndroid.databinding.LotteryDialogResultLayoutBinding;
import com.teltaria.zhanqiAndroid.databinding.LotteryResultWinnerListItemBinding;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The result of one lottery round in a live room: the winners, and whether the user won the
 * award ("awardName", as the lottery dialog names it) or not.
 */
public class LotteryResultDialog extends DialogFragment {

    private JSONObject result;
    private int round;

    public void setResultData(JSONObject result, int round) {
        this.result = result;
        this.round = round;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LotteryDialogResultLayoutBinding binding = LotteryDialogResultLayoutBinding.inflate(inflater, container, false);
        JSONObject data = result != null ? result : new JSONObject();
        final JSONArray winners = data.optJSONArray("list") != null ? data.optJSONArray("list") : new JSONArray();
        binding.lotteryResultTitle.setText("第" + round + "轮开奖结果");
        boolean won = false;
        for (int i = 0; i < winners.length(); i++) {
            JSONObject winner = winners.optJSONObject(i);
            if (winner != null && TextUtils.equals(winner.optString("uid"), LoginStateUtil.getUid())) {
                won = true;
            }
        }
        binding.lotteryResultAward.setVisibility(won ? View.VISIBLE : View.GONE);
        binding.lotteryResultFail.setVisibility(won ? View.GONE : View.VISIBLE);
        binding.lotteryResultAwardName.setText(data.optString("awardName"));
        binding.lotteryResultList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        binding.lotteryResultList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LotteryResultWinnerListItemBinding item = LotteryResultWinnerListItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                return new RecyclerView.ViewHolder(item.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                JSONObject winner = winners.optJSONObject(position);
                LotteryResultWinnerListItemBinding.bind(holder.itemView).winnerName
                        .setText(winner != null ? winner.optString("nickname") : "");
            }

            @Override
            public int getItemCount() {
                return winners.length();
            }
        });
        binding.lotteryResultClose.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
