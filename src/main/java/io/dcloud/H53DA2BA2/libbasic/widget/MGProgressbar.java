/*
 * A vertical loading overlay that inflates tt_progress into itself and toggles a spinner, an
 * optional text label and a translucent background. It starts hidden, and showProgress and
 * hideProgress switch between the two states. setShowText only affects the next showProgress call.
 */
package io.dcloud.H53DA2BA2.libbasic.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.dcloud.H53DA2BA2.libbasic.R;

/**
 * 自定义进度条，包含进度图片和文字
 */

public class MGProgressbar extends LinearLayout {
    private boolean showText = true;
    private ProgressBar progressBar;
    private TextView loadingText;

    public MGProgressbar(Context context) {
        this(context, null);
    }

    public MGProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);

        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tt_progress, this, true);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        loadingText = (TextView) findViewById(R.id.loading_text);

        // Starts in the hidden state, with a transparent background, until showProgress is called.
        hideProgress();
    }

    public void showProgress() {
        setBackgroundColor(Color.parseColor("#55000000"));
        progressBar.setVisibility(View.VISIBLE);
        // When showText is false the label keeps its current visibility, which is hidden after
        // construction or hideProgress.
        if (showText) {
            loadingText.setVisibility(VISIBLE);
        }
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        loadingText.setVisibility(GONE);
        setBackgroundColor(Color.parseColor("#00000000"));

    }

    public void setShowText(boolean show) {
        showText = show;
    }

    public void setText(String text) {
        loadingText.setText(text);
    }
}
