package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

import net.youmi.overseas.android.R;

/**
 * Loads offer icons through Glide, with the empty picture while loading or on failure.
 */
public final class ImageLoaderUtils {

    public static void load(Context context, String url, ShapeableImageView view) {
        loadImage(context, url, view);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).into(view);
    }
}
