package com.quabenor.badsaveapks.Activity;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the debug-only user screen of the sign-in service, which is not rebuilt here: it
 * shows its title from the manifest and closes on back.
 */
public class qyqapkYYUserActivity001 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getTitle());
        setContentView(textView);
    }
}
