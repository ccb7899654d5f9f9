/*
 * Lays out text tags left to right, wraps to a new row when the next one does not fit, and lets
 * the user toggle each tag. setLables inflates one TextView per string and adds it as a child.
 * Each click flips a tag's state and colour and updates a shared selection list, which getLables
 * returns. onMeasure and onLayout use the same wrap rule and the gaps read from attributes, so the
 * measured height matches the rows that are placed.
 */
package com.valrovio.fetalHealth.consumer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.R;

import java.util.ArrayList;
import java.util.List;

public class DynamicItemView extends ViewGroup {
    private List<String> lables;
    /**
     * Strings currently selected; click handlers add and remove entries here, and setLables reads
     * it so tags inflated later start in the matching state.
     */
    private List<String> lableSelected = new ArrayList<>();

    private int LEFT_RIGHT_SPACE;// 左右间隔距离
    private int ROW_SPACE;// 上下间隔距离

    public DynamicItemView(Context context) {
        this(context, null);
    }

    public DynamicItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DynamicItemView);
        // Indices 0 and 1 are positions in the DynamicItemView styleable array, so their order
        // there decides which gap each value sets; both default to 10 px.
        LEFT_RIGHT_SPACE = ta.getDimensionPixelSize(0, 10);
        ROW_SPACE = ta.getDimensionPixelSize(1, 10);
        ta.recycle();
    }

    /**
     * Inflates one tag view per string in the argument; isAppend true adds the strings to the kept
     * list, false clears the kept list and refills it first.
     */
    public void setLables(List<String> lables, boolean isAppend) {
        if (this.lables == null) {
            this.lables = new ArrayList<>();
        }

        if (isAppend) {
            this.lables.addAll(lables);
        } else {
            this.lables.clear();
            // The field keeps the view's own list, so the caller's list is never cleared or
            // written; a null argument leaves it empty.
            if (lables != null) {
                this.lables.addAll(lables);
            }
        }

        if (lables != null && lables.size() > 0) {
            LayoutInflater mInflater = LayoutInflater.from(getContext());
            // 添加item
            for (final String lable : lables) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_lable, null);
                tv.setText(lable);
                // Matching is by string equality, so a string selected earlier shows as selected
                // again when it is added later.
                if (lableSelected.contains(lable)) {
                    tv.setSelected(true);
                    tv.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv.setSelected(false);
                    tv.setTextColor(getResources().getColor(R.color.text_color_red));
                }

                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles first, then reads the new state to pick the colour and update
                        // the selection list; remove drops only the first equal entry.
                        tv.setSelected(!tv.isSelected());
                        if (tv.isSelected()) {
                            tv.setTextColor(getResources().getColor(R.color.white));
                            lableSelected.add(lable);
                        } else {
                            tv.setTextColor(getResources().getColor(R.color.text_color_red));
                            lableSelected.remove(lable);
                        }
                    }
                });


                addView(tv);
            }
        }
    }

    public List<String> getLables() {
        // Returns the selection list itself, not a copy, so changes made by the caller affect
        // later clicks and inflation.
        return lableSelected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec); // 测量各个子View

        int heightMode = MeasureSpec.getMode(heightMeasureSpec); // 得到模式
        int heightSize = MeasureSpec.getSize(heightMeasureSpec); // 得到尺寸
        int desireWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) { // 非精确模式时根据子View计算高度
            int count = getChildCount();
            if (count <= 0) {
                heightSize = 0; // 控制高度为0
            } else {
                // Every row is assumed to be as tall as the first child.
                heightSize = getChildAt(0).getMeasuredHeight(); // 取第一个子View的高度作为单行高度
                int row = 1; // 默认有一行
                int lineWidth = desireWidth;

                // Example: width 300, three children 100 wide, gap 10: remaining width goes 300,
                // 200, 190, 90, 80, then 80 < 100 opens row 2; with height 40 and ROW_SPACE 10 the
                // total is 40*2 + 10 = 90.
                for (int i = 0; i < count; i++) {
                    View itemView = getChildAt(i); // 拿到每个子View
                    int tempWidth = itemView.getMeasuredWidth(); // 获取当前子View的测量宽度
                    if (lineWidth >= tempWidth) {// 如果 一行能容纳下 当前childView
                        lineWidth -= tempWidth; // 减去childView的宽度后的剩余宽度
                    } else {// 不够摆放当前View了，那么必须换行
                        row++; // 行数自增
                        lineWidth = desireWidth - tempWidth; // 新行摆放新的childView
                    }
                    lineWidth -= LEFT_RIGHT_SPACE; // 除去childView之后横向剩下的距离
                }
                // 加上上下距离
                heightSize = heightSize * row + ROW_SPACE * (row - 1);
            }
        }

        setMeasuredDimension(desireWidth, heightSize); // 设置最终测量值
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int row = 0; // 当前Item所在行
        int left = 0; // 子View的左坐标
        int top = 0; // 子View的上坐标
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);

            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();

            left = childWidth + left;// 当前子View的右坐标
            // left is the child's right edge and top its bottom edge; row n ends at n*(childHeight
            // + ROW_SPACE) + childHeight.
            top = (childHeight + ROW_SPACE) * row + childHeight;

            // Compares against the width, as onMeasure counts the rows.
            if (left > (r - l)) {// 如果子View已经超出当前行摆放范围了，那么要换行摆放
                row += 1;
                // Example from the measure case: the third child's right edge 220 + 100 = 320
                // exceeds 300, so it moves to row 1 at 0..100, spanning 50..90 vertically.
                left = childWidth;
                top = (childHeight + ROW_SPACE) * row + childHeight;
            }

            childView.layout(left - childWidth, top - childHeight, left, top); // 子View的布局
            left += LEFT_RIGHT_SPACE;// 左右间隔的距离
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
