/*
 * Shows a blocking loading indicator: the dialog cannot be dismissed by the back key or outside
 * taps, and its image starts the progress_anim animation as soon as the dialog is constructed.
 */
package cn.jalvador.amap.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import cn.jalvador.amap.R;

public class LoadingDialog extends Dialog {

    ImageView loadingImage;

    public LoadingDialog(Context context) {
        super(context, R.style.Loading_Dialog);

        setupView();
    }

    private void setupView() {

        setContentView(R.layout.dialog_loading);

        // Neither an outside tap nor back closes it, so the code that shows it must call dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        loadingImage = (ImageView) findViewById(R.id.loading_loading);

        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.progress_anim);
        anim.setDuration(500);
        // Advances the rotation in discrete steps instead of smoothly
        anim.setInterpolator(new Interpolator() {

            private final int steps = 12;

            @Override
            public float getInterpolation(float input) {
                // Quantizes progress into twelve levels. Input 0.49 gives floor(5.88)/12 = 5/12,
                // so over the 500 ms cycle each level holds for about 42 ms.
                return (float) Math.floor(input * steps) / steps;
            }
        });
        loadingImage.startAnimation(anim);


    }
}
