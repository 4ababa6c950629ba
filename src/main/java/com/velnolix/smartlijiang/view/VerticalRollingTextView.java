/*
 * Shows one text at a time from a DataSetAdapter. Once run() is called, it slides to the next text
 * every INTERVAL ms and wraps to the first text after the last. The rolling runnable and the click
 * listener share mCurrentPosition, so a tap reports the item shown at that moment. The loop checks
 * for an adapter on every tick, so data may be set before or after run(). Detaching the view stops
 * the loop.
 */
package com.velnolix.smartlijiang.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.velnolix.smartlijiang.adapter.DataSetAdapter;

/**
 * 垂直滚动的文字：每隔几秒由下向上切换到下一条，循环显示
 */
public class VerticalRollingTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * 每条文字停留的时间（毫秒）
     */
    private static final long INTERVAL = 3000;
    private DataSetAdapter<?> mDataSetAdapter;
    private OnItemClickListener mOnItemClickListener;
    private int mCurrentPosition;

    private final Runnable mRollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDataSetAdapter != null && mDataSetAdapter.getItemCount() > 0) {
                // Advances the position and wraps it: with 3 items the position goes 0, 1, 2, 0.
                mCurrentPosition = (mCurrentPosition + 1) % mDataSetAdapter.getItemCount();
                setText(mDataSetAdapter.getText(mCurrentPosition));
            }
            // Reposts even when there is no data, so the loop keeps ticking and picks up an
            // adapter that is set later.
            postDelayed(this, INTERVAL);
        }
    };

    public VerticalRollingTextView(Context context) {
        this(context, null);
    }

    public VerticalRollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // Both animations use fractions of the view's own height. The new text rises from one
        // height below into place while the old text moves up by a full height, each over 500 ms.
        setInAnimation(roll(1f, 0f));
        setOutAnimation(roll(0f, -1f));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null && mDataSetAdapter != null && mDataSetAdapter.getItemCount() > 0) {
                    mOnItemClickListener.onItemClick(VerticalRollingTextView.this, mCurrentPosition);
                }
            }
        });
    }

    private static Animation roll(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    @Override
    public View makeView() {
        // ViewSwitcher calls this once for each of its two child views when the factory is set.
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(14);
        textView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        return textView;
    }

    /**
     * 设置数据，显示第一条
     */
    public void setDataSetAdapter(DataSetAdapter<?> adapter) {
        mDataSetAdapter = adapter;
        mCurrentPosition = 0;
        // Resets to the first item and shows it without animation. The adapter must not be null,
        // and an empty adapter shows empty text.
        setCurrentText(adapter.getItemCount() > 0 ? adapter.getText(0) : "");
    }

    /**
     * 开始滚动
     */
    public void run() {
        // Removing the callback first stops repeated calls from stacking several loops. The first
        // switch comes one INTERVAL after the call.
        removeCallbacks(mRollRunnable);
        postDelayed(mRollRunnable, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After the view is detached, run() must be called again to restart the rolling.
        removeCallbacks(mRollRunnable);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(VerticalRollingTextView verticalRollingTextView, int position);
    }
}
