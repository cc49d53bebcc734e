// Stand-in for yyviewsdklibrary's TitleBarView: back icon, title, menu icon; the icons are placeholders.
package com.youyi.yyviewsdklibrary.View;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout implements View.OnClickListener {

    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mMenu;
    private onItemClickListener mListener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF3F51B5);
        mBack = addPart("返回", 0xFF1A237E, 0);
        mTitle = addPart(context instanceof Activity ? ((Activity) context).getTitle() : "", Color.TRANSPARENT, 1);
        mMenu = addPart("扫码", 0xFF00695C, 0);
    }

    private TextView addPart(CharSequence text, int color, int weight) {
        TextView part = new TextView(getContext());
        part.setText(text);
        part.setTextColor(Color.WHITE);
        part.setBackgroundColor(color);
        part.setGravity(Gravity.CENTER);
        part.setOnClickListener(this);
        addView(part, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, weight));
        return part;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mBack) {
            mListener.onBackClick(v);
        } else if (v == mMenu) {
            mListener.onMenuClick(v);
        } else {
            mListener.onTitleClick(v);
        }
    }

    public interface onItemClickListener {
        void onTitleClick(View title);

        void onBackClick(View back);

        void onMenuClick(View menu);
    }
}
