// Stand-in for yyviewsdklibrary's MySearchView: an edit box that reports each change of its text.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class MySearchView extends EditText implements TextWatcher {

    private OnTextChangeListener mListener;

    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        addTextChangedListener(this);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mListener != null) {
            mListener.change(s.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public interface OnTextChangeListener {
        void change(String s);

        void onclick(String s);
    }
}
