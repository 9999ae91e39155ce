// Stand-in for the Hourglass library's timer (com.ankushgrover.hourglass, not served here): counts down
// on the main looper; after every interval it calls onTimerTick(time remaining), and at the end
// onTimerFinish().
package com.ankushgrover.hourglass;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public abstract class Hourglass {

    private final long totalMillis;
    private final long intervalMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startedAt;
    private long elapsed;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            elapsed += intervalMillis;
            if (elapsed >= totalMillis) {
                running = false;
                onTimerFinish();
                return;
            }
            onTimerTick(totalMillis - elapsed);
            handler.postAtTime(this, startedAt + elapsed + intervalMillis);
        }
    };

    public Hourglass(long totalMillis, long intervalMillis) {
        this.totalMillis = totalMillis;
        this.intervalMillis = intervalMillis;
    }

    public abstract void onTimerTick(long timeRemaining);

    public abstract void onTimerFinish();

    /**
     * Only start and stop are offered; the library's Hourglass also has pause and resume, which
     * this stub lacks.
     */
    public void startTimer() {
        if (running) {
            return;
        }
        running = true;
        elapsed = 0;
        startedAt = SystemClock.uptimeMillis();
        handler.postAtTime(tick, startedAt + intervalMillis);
    }

    public void stopTimer() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public boolean isRunning() {
        return running;
    }
}
