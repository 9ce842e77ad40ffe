package cn.com.dalsano.zalrivik.norvarex.bean;

/**
 * One option of a vote: its id, title, picture, votes so far and its place in the list.
 */
public class VoteOption {

    public String id;
    public String title;
    public String imageUrl;
    public String voterId;
    public int count;
    public int realCount;
    public int index;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVoterId() {
        return voterId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
