// Stand-in for the banner library's Banner view: one ImageView that shows the images in turn
// through the ImageLoader; a click reports the shown image's position counted from 1.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final long DELAY = 3000;
    private final ImageView imageView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageLoader imageLoader;
    private List<Object> images = new ArrayList<Object>();
    private int current;
    private boolean started;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            current = (current + 1) % images.size();
            show();
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        this.images = new ArrayList<Object>(images);
    }

    public void setOnBannerClickListener(final OnBannerClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!images.isEmpty()) {
                    listener.OnBannerClick(current + 1);
                }
            }
        });
    }

    public void start() {
        handler.removeCallbacks(next);
        started = true;
        current = 0;
        show();
    }

    private void show() {
        if (images.isEmpty() || imageLoader == null) {
            return;
        }
        imageLoader.displayImage(getContext(), images.get(current), imageView);
        if (images.size() > 1) {
            handler.postDelayed(next, DELAY);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started && images.size() > 1) {
            handler.removeCallbacks(next);
            handler.postDelayed(next, DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
