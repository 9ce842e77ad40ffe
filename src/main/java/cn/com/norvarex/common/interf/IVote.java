package cn.com.norvarex.common.interf;

/**
 * A vote view: builds its option rows before and after voting and refreshes the counts.
 */
public interface IVote<T> {
    void addVoteBeforeItemView();

    void addVoteAfterItemView();

    void updateVoteList(T list);
}
