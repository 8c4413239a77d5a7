/*
 * Switches a container between a loading layout and hidden. The container and the state views are
 * fixed at build time through the Builder.
 */
package io.dcloud.H53DA2BA2.libbasic.state;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class StateManager {

    private Context context;

    private EmptyStateView emptyState;

    private LoadingStateView loadingState;

    private LinearLayout container;

    public StateManager(Builder builder ) {
        this.context = builder.context;
        this.emptyState = builder.emptyState;
        this.loadingState = builder.loadingState;
        // The container must be a LinearLayout or null; anything else fails this cast.
        this.container = (LinearLayout)builder.container;
    }

    /**
     * 加载中...
     * */
    public void showLoading(){
        // Requires a loading state set on the builder; each call re-inflates the layout through
        // StateView.show.
        loadingState.show(context, container);
    }

    /**
     * 隐藏
     * */
    public void hide(){
        // With a null container, hiding does nothing.
        if(container!=null){
            container.setVisibility(View.GONE);
            if (container.getVisibility() == View.VISIBLE) {
                container.setVisibility(View.GONE);
            }
        }

    }


    public static final class Builder {

        private Context context;

        private View container;

        private EmptyStateView emptyState;

        private LoadingStateView loadingState;

        /**
         * container may be null; the state views then skip showing.
         */
        public Builder(Context context, View container){
            this.context = context;
            this.container = container;
        }

        public Builder setEmptyState(EmptyStateView emptyState) {
            this.emptyState = emptyState;
            return this;
        }

        public Builder setLoadingState(LoadingStateView loadingState) {
            this.loadingState = loadingState;
            return this;
        }

        public StateManager build(){
            return new StateManager(this);
        }

    }

}
