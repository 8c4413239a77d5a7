package io.dcloud.H53DA2BA2.libbasic.base;

import android.os.Bundle;

/**
 * Fragment with a presenter: P is made from the subclass's type arguments in onCreate and
 * attached to this fragment and its activity, and detached in onDestroy.
 */
public abstract class BaseMvpFragment<V, P extends BasePresenter<? super V>> extends BaseFragment {

    protected P presenter;

    protected P mPresenter;

    /**
     * The presenter, as some screens name it.
     */
    protected P couponRequester, accountDetailsRequester, requestManager;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = BaseMvpActivity.createPresenter(getClass(), BaseMvpFragment.class);
        mPresenter = couponRequester = accountDetailsRequester = requestManager = presenter;
        if (presenter != null) {
            presenter.attach((V) this, getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }
}
