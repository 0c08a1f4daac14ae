/*
 * Supplies a ViewPager with pages that each show one slider image, cropped to fill and loaded by
 * Glide. The page count is huge, so swiping never reaches an end. Each position is wrapped onto
 * the image list with a remainder, so the images repeat in order.
 */
package in.co.zenvovo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import in.co.zenvovo.entity.ELImageSlider;

import java.util.ArrayList;

/**
 * The dashboard's slider: endless pages that go round the images in turn.
 */
public class AdapterImageSlider extends PagerAdapter {
    private final Context context;
    private final ArrayList<ELImageSlider> data;

    public AdapterImageSlider(Context context, ArrayList<ELImageSlider> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages is effectively endless; the real image is chosen by a remainder
        // in instantiateItem.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // For example, with 3 images, position 7 gives 7 % 3 = 1, which is the second image. The
        // list must not be empty, or the remainder divides by zero.
        Glide.with(context).load(data.get(position % data.size()).getSliderImageURL()).into(imageView);
        // The pager needs the view added to the container here, and it gets the same view back as
        // the page key.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the ImageView itself, so the two are matched
        // by identity.
        return view == object;
    }
}
