/*
 * Callbacks for a tag that has expired, which comes with its option list, or has been deleted,
 * each identified by id and name.
 */
package cn.com.dalsano.zalrivik.norvarex.entry.listeners;

import cn.com.dalsano.zalrivik.norvarex.entry.vote.VoteEntry;

import java.util.List;

public interface ITagController {
    /**
     * 标签过期
     */
    void invalidTag(String tagId, String tagName, List<VoteEntry.VoteEntryOption> list);

    /**
     * 删除标签
     */
    void deleteTag(String tagId, String tagName);
}
