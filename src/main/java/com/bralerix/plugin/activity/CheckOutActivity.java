package com.bralerix.plugin.activity;

import android.os.Bundle;
import android.view.View;

import com.ikeyboard.theme.comic.hero.medal.R;

/**
 * The "theme applied" screen shown after applying; its button closes it with RESULT_OK.
 */
public class CheckOutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out);
        findViewById(R.id.btn_check_out_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only this button sets RESULT_OK; back leaves the default RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }
}
