package cn.com.dalsano.zalrivik.norvarex.listener;

import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;

import java.util.List;

/**
 * Callback for a vote cast from a list, receiving the chosen option along with every option shown
 * in that list.
 */
public interface VoteItemClickListener {

    /**
     * @param voteOption 所投选项的VoteOption数据
     * @param voteOptions 投票列表内所有的VoteOption数据
     */
    void vote(VoteOption voteOption, List<VoteOption> voteOptions);
}
