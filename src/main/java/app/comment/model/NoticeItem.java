/*
 * Plain holder for a notice's title, content, image URL, link, id and creation time, with no JSON
 * key annotations.
 */
package app.comment.model;

public class NoticeItem {

	private String content;
	private String imgUrl;
	private long createdAt;
	private String title;
	private String link;
	private int id;

	public String getContent() {
		return content;
	}

	/**
	 * Returns the stored value times 1000, so after setCreatedAt(3) this reads back 3000; the
	 * field itself stays unscaled.
	 */
	public long getCreatedAt() {
		return createdAt * 1000;
	}

	public int getId() {
		return id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getLink() {
		return link;
	}

	public String getTitle()
	{
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setImgUrl(String imgurl) {
		this.imgUrl = imgurl;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
