package library.utils.glideTools;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading with Glide.
 */
public class GlideUtils {

    /**
     * Loads url cropped to a circle; placeholder shows while loading and when the load fails
     * (also for a null or empty url).
     */
    public static void LoadCircleImage(ImageView imageView, String url, int placeholder) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
