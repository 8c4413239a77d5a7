/*
 * Adapter for written-off orders; it is built with layout id 0 and no data, and sends every bind
 * to bindOrder, whose body is empty.
 */
package io.dcloud.H53DA2BA2.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;

public class WrittenOffOrdersAdapter extends CommonAdapter<String> {
    protected WrittenOffOrdersAdapter() {
        super(0, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindOrder(helper,item);
    }

    protected void bindOrder(BaseViewHolder helper, String item) {
    }
}
