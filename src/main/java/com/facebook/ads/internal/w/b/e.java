package com.facebook.ads.internal.w.b;

import android.os.Handler;
import android.support.annotation.VisibleForTesting;

public class e {

  boolean finished;
  final Handler handler;
  final a listener;
  int remaining;
  boolean running = false;

  public e(final int times, final a listen) {
    this(times, listen, new Handler());
  }

  @VisibleForTesting
  e(final int times, final a listen, final Handler handl) {
    remaining = times;
    listener = listen;
    handler = handl;
  }

  public boolean a() {
    // A countdown that is already at zero reports completion here, but only while finished is
    // unset, so the finish callback fires at most once.
    if (d() && !finished) {
      finished = true;
      listener.a();
    }

    if (d() || c()) {
      return false;
    }

    running = true;
    listener.a(remaining);
    // Counts down once per second while running.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (c()) {
          remaining--;
          listener.a(remaining);

          // Setting finished keeps finish from firing twice, and clearing running stops the next
          // posted tick from decrementing or rescheduling.
          if (remaining == 0 && !finished) {
            finished = true;
            listener.a();
            running = false;
          }

          handler.postDelayed(this, 1000L);
        }
      }
    }, 1000L);

    return true;
  }

  public boolean b() {
    if (!c()) {
      return false;
    }

    // Pausing clears running and drops the pending tick, so a quick restart doesn't leave two
    // ticking.
    running = false;
    handler.removeCallbacksAndMessages(null);
    return true;
  }

  public boolean c() {
    return running;
  }

  public boolean d() {
    return remaining <= 0;
  }

  public int e() {
    return remaining;
  }

  public interface a {

    void a();

    void a(final int remain);
  }
}
