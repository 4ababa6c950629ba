/*
 * Shows string labels as TextViews in rows that wrap, and can let taps toggle whether a label is
 * selected. setLables rebuilds the children and resets the selection. onMeasure and onLayout both
 * run arrange over the same measured child sizes: the first pass only gets the content height, and
 * the second places each child, so both passes break rows at the same points. Every tap is passed
 * on to the context if it implements OnPoisionChangedListener, whether or not selection is on.
 */
package com.velnolix.smartlijiang.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行的标签布局：标签从左到右排列，一行放不下时换到下一行。
 * 点击标签时通知实现了OnPoisionChangedListener的宿主Activity。
 */
public class LineBreakLayout extends ViewGroup {
    /**
     * 标签之间的间距
     */
    private int spacing;
    /**
     * 点击时是否切换标签的选中状态
     */
    private boolean selectable;
    /**
     * Holds the texts of the selected labels in the order they were tapped. getSelectedLables
     * returns this same list, so callers see later changes.
     */
    private List<String> selectedLables = new ArrayList<>();

    public LineBreakLayout(Context context) {
        this(context, null);
    }

    public LineBreakLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineBreakLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 8 dp to pixels and rounds to the nearest: at density 2.0, 8 * 2 + 0.5 = 16.5,
        // which truncates to 16.
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnPoisionChangedListener {
        void OnPoisionChangedChanged(String text);
    }

    /**
     * 显示给定的标签，替换原有标签
     *
     * @param selectable 点击时是否切换选中状态
     */
    public void setLables(List<String> lables, boolean selectable) {
        removeAllViews();
        selectedLables.clear();
        this.selectable = selectable;
        for (final String lable : lables) {
            final TextView textView = new TextView(getContext());
            textView.setText(lable);
            textView.setTextSize(14);
            // Horizontal padding is twice the spacing and vertical padding is half of it, for
            // example 32 and 8 px at density 2.0.
            textView.setPadding(spacing * 2, spacing / 2, spacing * 2, spacing / 2);
            paint(textView);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LineBreakLayout.this.selectable) {
                        textView.setSelected(!textView.isSelected());
                        if (textView.isSelected()) {
                            selectedLables.add(lable);
                        } else {
                            // remove(Object) drops only the first equal string. So two selected
                            // labels with the same text still leave one entry for each label that
                            // stays selected.
                            selectedLables.remove(lable);
                        }
                        paint(textView);
                    }
                    if (getContext() instanceof OnPoisionChangedListener) {
                        ((OnPoisionChangedListener) getContext()).OnPoisionChangedChanged(lable);
                    }
                }
            });
            addView(textView);
        }
    }

    public List<String> getSelectedLables() {
        return selectedLables;
    }

    //选中的标签蓝底白字，未选中的灰底深色字
    private void paint(TextView textView) {
        textView.setBackgroundColor(textView.isSelected() ? Color.rgb(0x3F, 0x8C, 0xE8) : Color.rgb(0xEE, 0xEE, 0xEE));
        textView.setTextColor(textView.isSelected() ? Color.WHITE : Color.rgb(0x33, 0x33, 0x33));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Children are measured first because arrange reads their measured sizes. The width is the
        // spec's size in any mode.
        int height = arrange(width - getPaddingLeft() - getPaddingRight(), false) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        arrange(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * 按行排列子View，返回内容高度
     *
     * @param place 是否同时摆放子View
     */
    private int arrange(int maxWidth, boolean place) {
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // 本行放不下时换行
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            if (place) {
                child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            }
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
        // The height is the rows plus the spacing between them, with no spacing after the last
        // row. It is 0 when there are no children or all of them are GONE.
        return y + lineHeight;
    }
}
