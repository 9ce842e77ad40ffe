package app.base.image;

/** What an image is loaded into. */
public interface ImageTarget {
}
