package io.dcloud.H53DA2BA2.ui.deliciousFoods;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest extends StandInServerTest {
    static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try { Thread.sleep(30); } catch (InterruptedException e) { }
        }
    }
    static void dump(String tag, Activity a) {
        StringBuilder b = new StringBuilder();
        collect(a.getWindow().getDecorView(), b);
        System.out.println("=== " + tag + " " + a.getClass().getSimpleName() + " toast=" + ShadowToast.getTextOfLatestToast() + "\n" + b);
    }
    static Activity step(String tag, Activity from, int id) {
        try {
            from.findViewById(id).performClick();
            settle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            System.out.println("=== " + tag + " started " + next);
            if (next == null || next.getComponent() == null) return null;
            Activity a = open(next);
            settle();
            dump(tag, a);
            return a;
        } catch (Throwable t) {
            System.out.println("=== " + tag + " FAILED");
            t.printStackTrace(System.out);
            return null;
        }
    }
    @Test
    public void probe() {
        Activity main = open(logInAs(FOOD_SHOP));
        settle();
        find(main.getWindow().getDecorView(), "我的").performClick();
        settle();
        dump("mine", main);
        Activity wallet = step("wallet", main, R.id.my_wallet_rl);
        if (wallet != null) { Activity d = step("details", wallet, R.id.tv_toolbar_sub_title); tree(d.getWindow().getDecorView(), ""); }
        step("about", main, R.id.about_us_rl);
        step("service", main, R.id.bill_payment_rl);
        step("security", main, R.id.security_setting_tv);
        find(main.getWindow().getDecorView(), "动态").performClick();
        settle();
        dump("discovery", main);
    }

    static void tree(View v, String ind) {
        System.out.println("TREE" + ind + v.getClass().getSimpleName() + " h=" + v.getHeight() + " mh=" + v.getMeasuredHeight() + " vis=" + v.getVisibility());
        if (v instanceof ViewGroup && ind.length() < 30) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tree(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(v.getClass().getSimpleName()).append(" ").append(v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "").append(": ").append(((TextView) v).getText()).append('\n');
        if (v instanceof android.support.v7.widget.RecyclerView) b.append("RV " + ((android.support.v7.widget.RecyclerView) v).getAdapter() + " count=" + (((android.support.v7.widget.RecyclerView) v).getAdapter() == null ? -1 : ((android.support.v7.widget.RecyclerView) v).getAdapter().getItemCount()) + " children=" + ((ViewGroup) v).getChildCount() + " h=" + v.getHeight() + " parent h=" + ((View) v.getParent()).getHeight() + "\n");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }
}
