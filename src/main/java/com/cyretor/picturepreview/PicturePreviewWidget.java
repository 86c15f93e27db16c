/*
 * Shows a request's picture URLs in a ViewPager, one full-size ImageView per page, opening at the
 * request's index clamped to the list. Each time a page is shown, the counter text is updated and
 * the activity result is set to OK with that page under ADAPTER_POSITION. Whichever page is open
 * when the screen closes is therefore what the caller gets back. Tapping any picture finishes the
 * screen.
 */
package com.cyretor.picturepreview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.activity.BaseWidget;
import com.bravatro.assemble.R;

import java.util.ArrayList;
import java.util.List;

import form.ChatInviteRequest;
import image.ImageLoader;

/**
 * The pictures of the request, one a page, starting at its index. The page shown is the screen's
 * result under ADAPTER_POSITION; a tap on a picture closes the screen.
 */
public class PicturePreviewWidget extends BaseWidget {

    private final ImageLoader imageLoader = new ImageLoader(-1);
    private ViewPager viewPager;
    /**
     * Starts empty so getCount and showPosition still work when no request is passed.
     */
    private List<String> urls = new ArrayList<>();

    public PicturePreviewWidget(Context context) {
        super(context);
    }

    public PicturePreviewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PicturePreviewWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_picture_preview);
        viewPager = findViewById(R.id.vp_picture);
    }

    @Override
    public void addViewAction() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
    }

    @Override
    public void onAfterCreate() {
        ChatInviteRequest request = (ChatInviteRequest) getParam();
        if (request != null) {
            // The field now refers to the request's own list; the pager reads it through getCount
            // and instantiateItem.
            urls = request.urls;
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // A tap closes the screen; the result last set by showPosition is what gets
                // returned.
                imageView.setOnClickListener(v -> finish());
                imageLoader.load(urls.get(position), imageView);
                // The page view stays in the container until destroyItem removes it when the pager
                // drops that page.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        // Clamps the index into the list. With 3 URLs, index 5 becomes 2 and -1 becomes 0. With no
        // URLs, min gives -1 and max lifts it to 0.
        int index = request == null ? 0 : Math.max(0, Math.min(request.index, urls.size() - 1));
        // For index 0 the current item does not change, so onPageSelected is not called; calling
        // showPosition directly sets the counter and result in every case.
        viewPager.setCurrentItem(index, false);
        showPosition(index);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private void showPosition(int position) {
        // Empty text when there are no pictures, otherwise a 1-based counter; for example,
        // position 0 of 4 shows 1/4.
        setText(R.id.tv_index, urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
        // Overwritten on every page change, so the last page shown is the result.
        mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("ADAPTER_POSITION", position));
    }
}
