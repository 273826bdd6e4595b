package imageaware;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.veldavex.sdk.imageloader.core.assist.ViewScaleType;

/**
 * Represents image aware view. Can wrap view for image displaying/loading<br />
 */
public interface ImageAware {
    /**
     * Returns width that image should be decoded to.
     */
    int getWidth();

    /**
     * Returns height that image should be decoded to.
     */
    int getHeight();

    /**
     * Returns scale type that must be applied to image.
     */
    ViewScaleType getScaleType();

    /** Returns wrapped view */
    View getWrappedView();

    /** Returns true if there is no longer a view to load the image for. */
    boolean isCollected();

    /** Returns unique ID of image aware view */
    int getId();

    /** Allow view to handle {@link Drawable} */
    boolean setImageDrawable(Drawable drawable);

    /** Allow view to handle {@link Bitmap} */
    boolean setImageBitmap(Bitmap bitmap);
}
