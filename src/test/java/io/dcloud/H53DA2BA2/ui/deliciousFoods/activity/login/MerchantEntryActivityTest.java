/*
 * Walks a user with no shop through merchant entry: the notice, then the entry form with category,
 * address, pictures and business hours, then submission and the audit screen both in review and
 * after refusal. Screens opened for a result are launched from their Intent, and their result is
 * delivered back by hand with shadowOf(entry).receiveResult. The stored shopEnters record is
 * checked against the form's values, and setting its status to 2 drives the refused screen on the
 * next login. A second test checks the form's local checks for missing fields.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.ui.merchantlogin.MerchantRegistTwoActivityTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MerchantEntryActivityTest extends StandInServerTest {

    /** A seeded app user with no shop yet (seed-registration.json). */
    private static final String[] NEW_CAR_SHOP = {"汽车", "13900000031", "entry123"};

    /** The index-th view of that type under root, depth first. */
    private static View find(View root, Class<?> type, int index) {
        // Collects every view of the type under root in depth-first order and returns the index-th
        // one; an index past the count throws.
        List<View> found = new ArrayList<>();
        collect(root, type, found);
        return found.get(index);
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        // A matching view is added without searching its children, so a view of the type nested
        // inside another match is not counted.
        if (type.isInstance(view)) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** Touches the picture slot at its centre, as a finger does, and picks a picture in the album it opens. */
    private static void touchPicture(Activity screen, int slot) throws IOException {
        View view = screen.findViewById(slot);
        // width / 2 is the x of the touch, the slot's horizontal centre.
        MerchantRegistTwoActivityTest.pickPicture(() -> touch(screen, view, view.getWidth() / 2f));
    }

    /** A user without a shop logs in, reads the notice, fills in the entry form and waits for the audit. */
    @Test
    public void entryApplicationIsStoredAndTheAuditStateShows() throws IOException {
        MerchantEntryTipsActvivity tips = open(logInAs(NEW_CAR_SHOP));
        click(tips, R.id.tv_admission);
        MerchantEntryActivity entry = open(waitForStarted());
        type(entry, R.id.contact_name_tv, "郑入驻");
        type(entry, R.id.store_name_et, "新开洗车店");
        type(entry, R.id.store_phone_et, "027-60000031");

        click(entry, R.id.business_category_et);
        // Keeps the Intent so the category result can be delivered against it later.
        Intent toCategories = waitForStarted();
        BusinessCategoryActivity categories = open(toCategories);
        waitUntil(() -> find(categories.getWindow().getDecorView(), "汽车服务") != null);
        ((View) find(categories.getWindow().getDecorView(), "汽车服务").getParent()).performClick();
        waitUntil(() -> find(categories.getWindow().getDecorView(), "洗车") != null);
        ((ViewGroup) find(categories.getWindow().getDecorView(), "洗车").getParent()).getChildAt(0).performClick();
        // The toolbar subtitle confirms the choice and sets the result that is read next.
        click(categories, R.id.tv_toolbar_sub_title);
        // Delivers the category screen's result code and Intent to the entry form.
        shadowOf(entry).receiveResult(toCategories, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());

        // Grants MULTI_PERMISSIONS beforehand, so the address step does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppXQManage.MULTI_PERMISSIONS);
        click(entry, R.id.select_detailed_address);
        // Returns an address to the form with result code 0 and the extras it reads, using the
        // keys as they are spelled.
        shadowOf(entry).receiveResult(waitForStarted(), 0, new Intent().putExtra("rovince_city", "湖北省 武汉市")
                .putExtra("detailed_address", "解放大道31号").putExtra("city", "武汉市")
                .putExtra("loacationX", "114.27").putExtra("loacationY", "30.59"));
        touchPicture(entry, R.id.add_business_license);
        touchPicture(entry, R.id.logo_iv);
        click(entry, R.id.et_settime);
        Dialog hours = ShadowDialog.getLatestDialog();
        ((TimePicker) find(hours.getWindow().getDecorView(), TimePicker.class, 0)).setHour(9);
        TimePicker end = (TimePicker) find(hours.getWindow().getDecorView(), TimePicker.class, 1);
        end.setHour(21);
        end.setMinute(30);
        pick(hours, "确定");
        click(entry, R.id.submit_applications);

        AdmissionAuditActivity audit = open(waitForStarted());
        assertEquals(View.VISIBLE, audit.findViewById(R.id.in_review_rl).getVisibility());
        assertTrue(find(audit.findViewById(R.id.in_review_rl), "审核中").isShown());
        assertFalse(audit.findViewById(R.id.audit_failure_rl).isShown() || audit.findViewById(R.id.success_rl).isShown());
        JsonObject application = server.store().find("shopEnters", "userId", "131");
        assertEquals("新开洗车店", application.get("shopName").getAsString());
        assertEquals("2-21", application.get("businessCate").getAsString());
        assertEquals("9:00至21:30", ((TextView) entry.findViewById(R.id.et_settime)).getText().toString());
        assertEquals("9:00至21:30", application.get("shopHours").getAsString());

        // The reviewer refuses it: the next login shows the refusal, which leads to a new application.
        application.addProperty("status", "2");
        AdmissionAuditActivity refused = open(logInAs(NEW_CAR_SHOP));
        assertTrue(find(refused.findViewById(R.id.audit_failure_rl), "审核未通过").isShown());
        assertFalse(refused.findViewById(R.id.in_review_rl).isShown() || refused.findViewById(R.id.success_rl).isShown());
        assertEquals("申请", text(refused, R.id.reapply));
        click(refused, R.id.reapply);
        // Reapplying leads back to the notice screen.
        assertEquals(MerchantEntryTipsActvivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    @Test
    public void missingDataIsAskedForBeforeAnyRequest() {
        logInAs(CAR_SHOP);
        // Builds the form directly with typename 汽车, without going through the notice screen.
        MerchantEntryActivity entry = Robolectric.buildActivity(MerchantEntryActivity.class,
                new Intent().putExtra("typename", "汽车")).setup().get();
        click(entry, R.id.submit_applications);
        // The checks report one field at a time in form order, first the contact name and then the
        // category.
        assertEquals("请您检查联系人姓名是否填写", ShadowToast.getTextOfLatestToast());
        type(entry, R.id.contact_name_tv, "郑入驻");
        type(entry, R.id.store_name_et, "新开洗车店");
        type(entry, R.id.store_phone_et, "027-60000031");
        click(entry, R.id.submit_applications);
        assertEquals("请选择经营品类", ShadowToast.getTextOfLatestToast());

        BusinessCategoryActivity categories = Robolectric.buildActivity(BusinessCategoryActivity.class).setup().get();
        click(categories, R.id.tv_toolbar_sub_title);
        // The category screen refuses to confirm while nothing is picked.
        assertEquals("请选择经营品类", ShadowToast.getTextOfLatestToast());
    }
}
