/*
 * Stands in for an image target when there is no view: it reports the size and scale type given at
 * construction and reports no wrapped view. It is never collected, and it accepts any drawable or
 * bitmap without showing it. Its id comes from the image URI, so targets for the same URI share an
 * id.
 */
package imageaware;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.veldavex.sdk.imageloader.core.assist.ViewScaleType;

import imagesize.ImageDimensions;

public final class NonViewAware implements ImageAware {

	public final ImageDimensions imageSize;
	public final String imageUri;
	public final ViewScaleType scaleType;

	public NonViewAware(String imageUri, ImageDimensions imageSize, ViewScaleType scaleType) {
		// Only scaleType is checked; imageUri may be null or empty, and imageSize is read on each
		// size call.
		if (scaleType == null) {
			throw new IllegalArgumentException("scaleType must not be null");
		}

		this.imageUri = imageUri;
		this.imageSize = imageSize;
		this.scaleType = scaleType;
	}

	@Override
	public int getWidth() {
		return imageSize.width;
	}

	@Override
	public int getHeight() {
		return imageSize.height;
	}

	@Override
	public ViewScaleType getScaleType() {
		return scaleType;
	}

	@Override
	public View getWrappedView() {
		return null;
	}

	@Override
	public boolean isCollected() {
		return false;
	}

	@Override
	public int getId() {
		// An empty or null URI falls back to this object's own hash, so two such targets get
		// different ids; the same non-empty URI always gives the same id.
		return TextUtils.isEmpty(imageUri) ? hashCode() : imageUri.hashCode();
	}

	@Override
	public boolean setImageDrawable(Drawable drawable) {
		// Returns true to report the image as handled, even though it is dropped.
		return true;
	}

	@Override
	public boolean setImageBitmap(Bitmap bitmap) {
		return true;
	}

}
