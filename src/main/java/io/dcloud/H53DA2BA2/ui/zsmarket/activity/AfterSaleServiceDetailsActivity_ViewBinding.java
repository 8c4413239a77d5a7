/*
 * Connects the activity's bound fields to views in its layout. The constructor looks up each id in
 * the source view and stores the typed result in the matching activity field. unbind reverses that
 * by clearing the fields, after which this binder cannot be used again.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class AfterSaleServiceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value afterwards is how a second unbind is detected.
   */
  private AfterSaleServiceDetailsActivity target;

  /**
   * source is the root searched for each id. findRequiredViewAsType raises an error naming the
   * quoted field when an id is missing or its view has another type.
   */
  public AfterSaleServiceDetailsActivity_ViewBinding(AfterSaleServiceDetailsActivity target,
      View source) {
    this.target = target;

    // There is one line for each of the 19 bound fields in the activity. A new bound field there
    // needs a matching line here and in unbind.
    target.refund_progress_recy = Utils.findRequiredViewAsType(source, R.id.refund_progress_recy, "field 'refund_progress_recy'", RecyclerView.class);
    target.goods_list_ll = Utils.findRequiredViewAsType(source, R.id.goods_list_ll, "field 'goods_list_ll'", LinearLayout.class);
    target.under_review_ll = Utils.findRequiredViewAsType(source, R.id.under_review_ll, "field 'under_review_ll'", LinearLayout.class);
    target.progress_ll = Utils.findRequiredViewAsType(source, R.id.progress_ll, "field 'progress_ll'", LinearLayout.class);
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
    target.remaining_time_tv = Utils.findRequiredViewAsType(source, R.id.remaining_time_tv, "field 'remaining_time_tv'", TextView.class);
    target.refund_info_ll = Utils.findRequiredViewAsType(source, R.id.refund_info_ll, "field 'refund_info_ll'", LinearLayout.class);
    target.applicant_tv = Utils.findRequiredViewAsType(source, R.id.applicant_tv, "field 'applicant_tv'", TextView.class);
    target.contact_info_tv = Utils.findRequiredViewAsType(source, R.id.contact_info_tv, "field 'contact_info_tv'", TextView.class);
    target.oder_code_tv = Utils.findRequiredViewAsType(source, R.id.oder_code_tv, "field 'oder_code_tv'", TextView.class);
    target.application_time_tv = Utils.findRequiredViewAsType(source, R.id.application_time_tv, "field 'application_time_tv'", TextView.class);
    target.refund_number_tv = Utils.findRequiredViewAsType(source, R.id.refund_number_tv, "field 'refund_number_tv'", TextView.class);
    target.refund_price_tv = Utils.findRequiredViewAsType(source, R.id.refund_price_tv, "field 'refund_price_tv'", TextView.class);
    target.refund_code_tv = Utils.findRequiredViewAsType(source, R.id.refund_code_tv, "field 'refund_code_tv'", TextView.class);
    target.explain_tv = Utils.findRequiredViewAsType(source, R.id.explain_tv, "field 'explain_tv'", TextView.class);
    target.memo_tv = Utils.findRequiredViewAsType(source, R.id.memo_tv, "field 'memo_tv'", TextView.class);
    target.refund_imge = Utils.findRequiredViewAsType(source, R.id.refund_imge, "field 'refund_imge'", RecyclerView.class);
    target.remaining_time_ll = Utils.findRequiredViewAsType(source, R.id.remaining_time_ll, "field 'remaining_time_ll'", LinearLayout.class);
    target.fuzhi_tv = Utils.findRequiredViewAsType(source, R.id.fuzhi_tv, "field 'fuzhi_tv'", TextView.class);
  }

  /**
   * Calling it twice throws IllegalStateException, because the first call sets target to null
   * before clearing the fields.
   */
  @Override
  public void unbind() {
    AfterSaleServiceDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference means the activity no longer holds any of these views after
    // unbinding.
    target.refund_progress_recy = null;
    target.goods_list_ll = null;
    target.under_review_ll = null;
    target.progress_ll = null;
    target.state_tv = null;
    target.remaining_time_tv = null;
    target.refund_info_ll = null;
    target.applicant_tv = null;
    target.contact_info_tv = null;
    target.oder_code_tv = null;
    target.application_time_tv = null;
    target.refund_number_tv = null;
    target.refund_price_tv = null;
    target.refund_code_tv = null;
    target.explain_tv = null;
    target.memo_tv = null;
    target.refund_imge = null;
    target.remaining_time_ll = null;
    target.fuzhi_tv = null;
  }
}
