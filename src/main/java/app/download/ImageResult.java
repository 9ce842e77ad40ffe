/*
 * Outcome of an ImageLoader run: code 100 for a ready file or 101 for failure (0 until set), the
 * path, and whether it was cached.
 */
package app.download;

public class ImageResult {
	private String path = "";
	private int code = 0;
	private boolean cached = false;

	public String getPath() {
		return path;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setCached(boolean cached) {
		this.cached = cached;
	}

	public int getCode() {
		return this.code;
	}
}
