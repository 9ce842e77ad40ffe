package cn.com.zalrivik.norvarex.listener;

/** Told the id of the vote option the viewer picked. */
public interface OnVideoOsVoteOptionItemClickListener {
    void onVoteOptionItemClickListener(String optionId);
}
