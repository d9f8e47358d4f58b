/*
 * Shows a pop-up that back and outside touches cannot close, with one ViewPager page per slide of
 * the list given at construction. The adapter reads slides by position and loads each picture with
 * Glide. A tap hands the slide to the listener, then the dialog dismisses itself; the close button
 * dismisses without reporting. The list is held as given, so its contents must not change while
 * the pop-up shows.
 */
package com.app.bfb.marketing.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.bfb.R;
import com.app.bfb.start_up.entities.SlidesInfoV2;
import com.bumptech.glide.Glide;

import java.util.List;

import unnamed.BaseDialog;

/**
 * The home page's pop-up: the server's slides as swipeable pictures. A tap on a picture reports
 * its slide and closes the pop-up; the close button only closes it.
 */
public class HomeCommonDialog extends BaseDialog {
    /**
     * A raw list: every element must be a SlidesInfoV2.Slide, or instantiateItem throws
     * ClassCastException when that page is built.
     */
    private final List slides;
    private final OnItemClickListener listener;

    public HomeCommonDialog(Context context, List slides, OnItemClickListener listener) {
        super(context);
        this.slides = slides;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_home_common, null);
        setContentView(view);
        // This leaves the close button and a tap on a slide as the dialog's own ways to close.
        setCancelable(false);
        ViewPager vpSlides = view.findViewById(R.id.vp_slides);
        vpSlides.setAdapter(new SlideAdapter());
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    private class SlideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // An empty list gives an empty pager, and only the close button is left to tap.
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView, because instantiateItem returns the view
            // itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            SlidesInfoV2.Slide slide = (SlidesInfoV2.Slide) slides.get(position);
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(image).load(slide.img).into(image);
            image.setOnClickListener(v -> {
                // The listener runs before dismiss, so it gets the dialog while it is still open;
                // with a null listener, a tap just closes the pop-up.
                if (listener != null) {
                    listener.onItemClick(HomeCommonDialog.this, slide);
                }
                dismiss();
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Drops a page that left the pager's offscreen window; if it is swiped back to, it is
            // rebuilt and its image loaded again.
            container.removeView((View) object);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Dialog dialog, SlidesInfoV2.Slide slide);
    }
}
