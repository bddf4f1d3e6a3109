package com.facebook.ads.internal.w.b;

import android.os.Handler;
import android.support.annotation.VisibleForTesting;

public class e {

  boolean e;
  final Handler a;
  final a b;
  int c;
  boolean d = false;

  public e(final int times, final a listen) {
    this(times, listen, new Handler());
  }

  @VisibleForTesting
  e(final int times, final a listen, final Handler handl) {
    c = times;
    b = listen;
    a = handl;
  }

  public boolean a() {
    // A countdown that is already at zero reports completion here, but only while e is unset, so
    // the finish callback fires at most once.
    if (d() && !e) {
      e = true;
      b.a();
    }

    if (d() || c()) {
      return false;
    }

    d = true;
    b.a(c);
    // Counts down once per second while running.
    a.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (c()) {
          c--;
          b.a(c);

          // Setting e keeps finish from firing twice, and clearing d stops the next posted tick
          // from decrementing or rescheduling.
          if (c == 0 && !e) {
            e = true;
            b.a();
            d = false;
          }

          a.postDelayed(this, 1000L);
        }
      }
    }, 1000L);

    return true;
  }

  public boolean b() {
    if (!c()) {
      return false;
    }

    // Pausing clears d and drops the pending tick, so a quick restart doesn't leave two ticking.
    d = false;
    a.removeCallbacksAndMessages(null);
    return true;
  }

  public boolean c() {
    return d;
  }

  public boolean d() {
    return c <= 0;
  }

  public int e() {
    return c;
  }

  public interface a {

    void a();

    void a(final int remain);
  }
}
