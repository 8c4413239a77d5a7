/*
 * Wraps one drawable and passes drawing, bounds, state, level, alpha, filter and size queries
 * through to it, so a holder of the wrapper sees the inner drawable's look and metrics. The
 * wrapper also registers itself as the inner drawable's callback. The inner drawable's invalidate
 * and schedule requests then become requests on the wrapper itself, which reach whatever callback
 * the wrapper has. The inner drawable is set in the constructor and can be swapped later, and both
 * paths go through a(Drawable).
 */
package android.support.v7.b.a;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.support.annotation.RestrictTo;

/**
 * Base class used for wrapped Drawables.
 */
@RestrictTo
public class a_2 extends Drawable implements Drawable.Callback {

  /**
   * The wrapped drawable. Most overrides read it without a null check, so it has to be set before
   * the wrapper is drawn or measured.
   */
  private Drawable a;

  public a_2(Drawable wrappedDrawable) {
    // Routed through a(Drawable) so the callback is attached from the start.
    a(wrappedDrawable);
  }

  @Override
  public void draw(Canvas canvas) {
    a.draw(canvas);
  }

  @Override
  protected void onBoundsChange(Rect bounds) {
    // Only the new rectangle is forwarded. The wrapper keeps its own bounds through
    // Drawable.setBounds, and the inner drawable gets the same ones.
    a.setBounds(bounds);
  }

  @Override
  public void setChangingConfigurations(int configs) {
    a.setChangingConfigurations(configs);
  }

  @Override
  public int getChangingConfigurations() {
    return a.getChangingConfigurations();
  }

  @Override
  public void setDither(boolean dither) {
    a.setDither(dither);
  }

  @Override
  public void setFilterBitmap(boolean filter) {
    a.setFilterBitmap(filter);
  }

  @Override
  public void setAlpha(int alpha) {
    a.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    a.setColorFilter(cf);
  }

  @Override
  public boolean isStateful() {
    return a.isStateful();
  }

  @Override
  public boolean setState(final int[] stateSet) {
    return a.setState(stateSet);
  }

  @Override
  public int[] getState() {
    return a.getState();
  }

  @Override
  public void jumpToCurrentState() {
    android.support.v4.graphics.a.a_2.a(a);
  }

  @Override
  public Drawable getCurrent() {
    return a.getCurrent();
  }

  @Override
  public boolean setVisible(boolean visible, boolean restart) {
    return super.setVisible(visible, restart) || a.setVisible(visible, restart);
  }

  @Override
  public int getOpacity() {
    return a.getOpacity();
  }

  @Override
  public Region getTransparentRegion() {
    return a.getTransparentRegion();
  }

  @Override
  public int getIntrinsicWidth() {
    return a.getIntrinsicWidth();
  }

  @Override
  public int getIntrinsicHeight() {
    return a.getIntrinsicHeight();
  }

  @Override
  public int getMinimumWidth() {
    return a.getMinimumWidth();
  }

  @Override
  public int getMinimumHeight() {
    return a.getMinimumHeight();
  }

  @Override
  public boolean getPadding(Rect padding) {
    return a.getPadding(padding);
  }

  @Override
  public void invalidateDrawable(Drawable who) {
    // The who argument is ignored. A request from the inner drawable becomes an invalidation of
    // the wrapper, which the wrapper's own callback, such as a view, then handles.
    invalidateSelf();
  }

  @Override
  public void scheduleDrawable(Drawable who, Runnable what, long when) {
    scheduleSelf(what, when);
  }

  @Override
  public void unscheduleDrawable(Drawable who, Runnable what) {
    unscheduleSelf(what);
  }

  @Override
  protected boolean onLevelChange(int level) {
    // Returning the inner drawable's result tells Drawable.setLevel whether the level change
    // altered the look, which decides whether the wrapper is invalidated.
    return a.setLevel(level);
  }

  @Override
  public void setAutoMirrored(boolean mirrored) {
    android.support.v4.graphics.a.a_2.a(a, mirrored);
  }

  @Override
  public boolean isAutoMirrored() {
    return android.support.v4.graphics.a.a_2.b(a);
  }

  @Override
  public void setTint(int tintColor) {
    android.support.v4.graphics.a.a_2.a(a, tintColor);
  }

  @Override
  public void setTintList(ColorStateList tint) {
    android.support.v4.graphics.a.a_2.a(a, tint);
  }

  @Override
  public void setTintMode(PorterDuff.Mode tintMode) {
    android.support.v4.graphics.a.a_2.a(a, tintMode);
  }

  @Override
  public void setHotspot(float x, float y) {
    android.support.v4.graphics.a.a_2.a(a, x, y);
  }

  @Override
  public void setHotspotBounds(int left, int top, int right, int bottom) {
    android.support.v4.graphics.a.a_2.a(a, left, top, right, bottom);
  }

  // Returns the wrapped drawable
  public Drawable b() {
    return a;
  }

  // Replaces the wrapped drawable and moves the callback over to the new one
  public void a(Drawable wrappedDrawable) {
    if (this.a != null) {
      // Detaching the old drawable first stops it from invalidating or scheduling through this
      // wrapper after it is replaced.
      this.a.setCallback(null);
    }
    this.a = wrappedDrawable;
    if (wrappedDrawable != null) {
      // A null drawable is stored as is, with no callback set.
      wrappedDrawable.setCallback(this);
    }
  }
}
