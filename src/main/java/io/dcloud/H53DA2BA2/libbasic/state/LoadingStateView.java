/*
 * State view that shows the basic_loading layout.
 */
package io.dcloud.H53DA2BA2.libbasic.state;

import io.dcloud.H53DA2BA2.libbasic.R;

public class LoadingStateView extends StateView {

    @Override
    public int getLayoutId() {
        return R.layout.basic_loading;
    }

}
