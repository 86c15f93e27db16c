/*
 * Pages a ViewPager through a list of Album pictures, one full-size, center-cropped ImageView a
 * page, and reports taps by page index to an optional listener. The adapter keeps its own list.
 * Both setData and resume force every page to be rebuilt, because getItemPosition reports every
 * page as gone.
 */
package com.cyretor.userdetail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.app.model.protocol.bean.Album;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * The profile's picture banner: one page a picture (the avatar, then the album photos); a tap
 * tells the listener which page.
 */
public class BannerAdapter extends PagerAdapter {

    public interface ClickListener {
        void onImageClick(int position);
    }

    private final Activity activity;
    /**
     * The caller's items are copied into this list, so later changes to the caller's list do not
     * reach the pager until setData.
     */
    private final List<Album> albums = new ArrayList<>();
    private final ImageLoader imageLoader = new ImageLoader(-1);
    private ClickListener clickListener;

    public BannerAdapter(Activity activity, List<Album> albums) {
        this.activity = activity;
        // A null list leaves the banner with no pages.
        if (albums != null) {
            this.albums.addAll(albums);
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(ArrayList<Album> data) {
        albums.clear();
        albums.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Back on screen: the pages are drawn again.
     */
    public void resume() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
        // so new data always shows, even at an index that has not changed.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object returned by instantiateItem is the page view itself.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView view = new ImageView(activity);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLoader.load(albums.get(position).getFile_url(), view);
        // The position is captured when the page is created; this holds because any data change
        // rebuilds all pages.
        view.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onImageClick(position);
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
