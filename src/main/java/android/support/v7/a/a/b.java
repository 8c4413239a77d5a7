package android.support.v7.a.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.h;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class b {
  // One reusable TypedValue per thread
  private static final ThreadLocal<TypedValue> a = new ThreadLocal<>();

  // Inflated color state lists per context, keyed by resource id
  private static final WeakHashMap<Context, SparseArray<a_2>> b_3 =
      new WeakHashMap<>(0);
  private static final Object c = new Object();

  /**
   * Resolves a color state list for the context's theme. From API 23 the framework call is used
   * directly. Below that, the per-context cache is checked first, then local inflation is tried
   * and its result cached. Only when both give null does the compat loader take over.
   */
  public static ColorStateList a(Context context, int resId) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return context.getColorStateList(resId);
    ColorStateList csl = d(context, resId);
    if (csl != null) {
      return csl;
    }
    csl = c(context, resId);
    if (csl != null) {
      a(context, resId, csl);
      return csl;
    }
    return android.support.v4.content.b.b(context, resId);
  }

  public static Drawable b(Context context, int resId) {
    return h.a().a(context, resId);
  }

  private static ColorStateList c(Context context, int resId) {
    if (e(context, resId)) {
      // The resource is a color reference, so we can't inflate a ColorStateList from it, return
      // null
      return null;
    }
    final Resources r = context.getResources();
    XmlResourceParser parser = r.getXml(resId);
    try {
      return android.support.v7.a.a.a_2.a(r, parser, context.getTheme());
    } catch (Exception e) {
      Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework",
          e);
      return null;
    }
  }

  private static ColorStateList d(Context context, int resId) {
    // The lock guards the WeakHashMap and every SparseArray inside it, since neither is
    // synchronized.
    synchronized (c) {
      final SparseArray<a_2> entries = b_3.get(context);
      if (entries != null && entries.size() > 0) {
        final a_2 entry = entries.get(resId);
        if (entry != null) {
          // Only reuse the entry while the configuration is unchanged
          if (entry.b.equals(context.getResources().getConfiguration())) {
            return entry.a;
          }
          // The configuration changed, so remove this entry
          entries.remove(resId);
        }
      }
    }
    return null;
  }

  private static void a(Context context, int resId, ColorStateList csl) {
    synchronized (c) {
      SparseArray<a_2> entries = b_3.get(context);
      if (entries == null) {
        entries = new SparseArray<>();
        b_3.put(context, entries);
      }
      // A later entry for the same id replaces the earlier one.
      entries.append(resId, new a_2(csl, context.getResources().getConfiguration()));
    }
  }

  // True when the resource resolves to a plain color value
  private static boolean e(Context context, int resId) {
    final Resources r = context.getResources();
    final TypedValue value = a();
    // resolveRefs is true, so an attribute or reference chain is followed to its final value
    // before the type is checked.
    r.getValue(resId, value, true);
    return value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
  }

  /**
   * Each thread reuses its own TypedValue, so e() allocates nothing after the first call and no
   * two threads share one.
   */
  private static TypedValue a() {
    TypedValue tv = a.get();
    if (tv == null) {
      tv = new TypedValue();
      a.set(tv);
    }
    return tv;
  }

  // Cached color state list together with the configuration it was inflated for
  private static class a_2 {
    final ColorStateList a;
    final Configuration b;

    a_2(ColorStateList csl, Configuration config) {
      this.a = csl;
      this.b = config;
    }
  }
}
