/*
 * Stand-in for the offer-wall SDK's bundled image loader (renamed): the size an image is decoded to.
 */
package imagesize;

public final class ImageDimensions {
    public final int width;
    public final int height;

    public ImageDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
