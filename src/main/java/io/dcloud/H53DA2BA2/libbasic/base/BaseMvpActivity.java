package io.dcloud.H53DA2BA2.libbasic.base;

import android.os.Bundle;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Screen with a presenter: P is made from the subclass's type arguments and attached to this
 * screen before the layout is set, so the init hooks of BaseActivity can use it; it is detached
 * in onDestroy.
 */
public abstract class BaseMvpActivity<V, P extends BasePresenter<? super V>> extends BaseActivity {

    protected P presenter;

    protected P mPresenter;

    /**
     * The presenter, as some screens name it.
     */
    protected P couponRequester, accountDetailsRequester, requestManager;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        presenter = createPresenter(getClass(), BaseMvpActivity.class);
        mPresenter = couponRequester = accountDetailsRequester = requestManager = presenter;
        if (presenter != null) {
            presenter.attach((V) this, this);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the presenter named by the second type argument given to base, or null if that
     * argument is not a concrete class.
     */
    @SuppressWarnings("unchecked")
    static <P> P createPresenter(Class<?> type, Class<?> base) {
        while (type != null && type.getSuperclass() != base) {
            type = type.getSuperclass();
        }
        if (type == null) {
            return null;
        }
        Type superType = type.getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            return null;
        }
        Type presenterType = ((ParameterizedType) superType).getActualTypeArguments()[1];
        if (presenterType instanceof ParameterizedType) {
            presenterType = ((ParameterizedType) presenterType).getRawType();
        }
        if (!(presenterType instanceof Class)) {
            return null;
        }
        try {
            return (P) ((Class<?>) presenterType).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + presenterType, e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }
}
