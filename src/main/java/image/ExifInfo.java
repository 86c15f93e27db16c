package image;

/**
 * A loaded image's EXIF details, handed on with the bitmap (app.media.callback.LoadCallback).
 */
public class ExifInfo {
}
