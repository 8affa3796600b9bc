/*
 * Custom layout that turns a moment into tappable square cells, which setImageUrls builds and its
 * own onMeasure and onLayout position. A moment with a non-empty video gets exactly one cell with
 * a play mark; otherwise each image URL gets one cell. Every cell loads its URL with Glide into
 * its inner image. A tap reports the cell, the moment and the cell's index to the click listener.
 */
package com.talrilor.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talrilor.live.R;
import com.talrilor.live.data.source.http.response.MomentsListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The media grid of a moment: its pictures three to a row in square cells, or one cell for its
 * video. Each cell (id moment_preview_image) is a direct child and holds the picture (id image),
 * so a preview's shared-element transition can find cell n as child n.
 */
public class MomentsImageLayout extends FrameLayout {

    public interface OnImageClickListener {
        void onImageClick(View cell, MomentsListResponse.Moment moment, int index);
    }

    private static final int COLUMNS = 3;
    private final int gap;
    private OnImageClickListener onImageClickListener;

    public MomentsImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is 4dp in pixels, so at a density of 3.0 it is 12px.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    /** Shows the moment's pictures, or its video's first frame with a play mark. */
    public void setImageUrls(MomentsListResponse.Moment moment) {
        // Old cells are removed first, so rebinding a reused view does not stack a second set.
        removeAllViews();
        List<String> urls = new ArrayList<>();
        // A video takes precedence: only its URL is loaded, and any images are not shown.
        boolean video = moment.getVideo() != null && !moment.getVideo().isEmpty();
        if (video) {
            urls.add(moment.getVideo());
        } else if (moment.getImages() != null) {
            urls.addAll(moment.getImages());
        }
        for (int i = 0; i < urls.size(); i++) {
            FrameLayout cell = new FrameLayout(getContext());
            // All cells share the same ids, so callers reach a given cell by its child index, not
            // by id.
            cell.setId(R.id.moment_preview_image);
            ImageView image = new ImageView(getContext());
            image.setId(R.id.image);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (video) {
                ImageView play = new ImageView(getContext());
                play.setImageResource(android.R.drawable.ic_media_play);
                cell.addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            Glide.with(image).load(urls.get(i)).placeholder(R.drawable.default_head_male).error(R.drawable.default_head_male).into(image);
            // A copy of i is captured because the lambda needs an effectively final index.
            int index = i;
            cell.setOnClickListener(v -> {
                if (onImageClickListener != null) {
                    onImageClickListener.onImageClick(cell, moment, index);
                }
            });
            addView(cell);
        }
        // This asks for a new layout pass so the grid is measured again for the new cell count.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Cells share the width left after two gaps. For 1080px and a 12px gap, each cell is (1080
        // - 24) / 3 = 352px, and integer division drops any remainder.
        int cellSize = (width - gap * (COLUMNS - 1)) / COLUMNS;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            int spec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
            getChildAt(i).measure(spec, spec);
        }
        int rows = (count + COLUMNS - 1) / COLUMNS;
        // Rows round up, so 4 cells make 2 rows and a height of 2 * 352 + 12 = 716px. No cells
        // give a height of 0. The height spec is never consulted.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cellSize + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Column and row come from i % 3 and i / 3. Cell 4 therefore sits at column 1, row 1,
            // offset by one cell plus one gap in each direction.
            int x = (i % COLUMNS) * (child.getMeasuredWidth() + gap);
            int y = (i / COLUMNS) * (child.getMeasuredHeight() + gap);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
