/*
 * A Timer runs this scroll-to-index animation. The first tick computes the pixel distance to
 * targetIndex. Each later tick moves totalScrollY 10 pixels toward it and redraws via message
 * 1000. When less than one pixel remains, it cancels and sends 2000.
 */
package com.draderio.app.view;

import java.util.Timer;
import java.util.TimerTask;

final class MyTimerTask
        extends TimerTask {

    final int targetIndex;
    final Timer timer;
    final LoopView loopView;
    float remainingDistance;
    float velocity;

    MyTimerTask(LoopView loopView, int targetIndex, Timer timer) {
        this.loopView = loopView;
        this.targetIndex = targetIndex;
        this.timer = timer;
        // Sentinel value; the first run replaces it with the real distance.
        remainingDistance = Integer.MAX_VALUE;
        velocity = 0.0F;
    }

    public final void run() {
        if (remainingDistance == Integer.MAX_VALUE) {
            // Example: target 5, selected 2, lineSpacing 2, itemTextHeight 10 give 60 pixels and
            // velocity -1000. Each tick then adds 10 to totalScrollY, and the animation stops
            // after 6 ticks.
            remainingDistance = (targetIndex - LoopView.getSelectedItem(loopView)) * loopView.lineSpacing *
                    loopView.itemTextHeight;
            if (targetIndex > LoopView.getSelectedItem(loopView)) {
                velocity = -1000F;
            } else {
                velocity = 1000F;
            }
        }
        if (Math.abs(remainingDistance) < 1.0F) {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
        int step = (int) ((10F * velocity) / 1000F);
        if (Math.abs(remainingDistance) < Math.abs(step)) {
            // Shortens the final step to land exactly on the target. For example, 4 pixels
            // remaining with a step of -10 gives a step of -4.
            step = (int) (-remainingDistance);
        }
        loopView.totalScrollY = loopView.totalScrollY - step;
        remainingDistance = step + remainingDistance;
        loopView.handler.sendEmptyMessage(1000);
    }
}
