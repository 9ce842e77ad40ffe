package app.base.image;

/** What a finished image load gives its listener. */
public class ImageResult {
}
