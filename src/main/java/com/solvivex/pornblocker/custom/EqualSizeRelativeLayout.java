package com.solvivex.pornblocker.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class EqualSizeRelativeLayout extends RelativeLayout {

    public EqualSizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
