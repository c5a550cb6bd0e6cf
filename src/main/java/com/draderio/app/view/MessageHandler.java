/*
 * Carries LoopView work from timer tasks onto this handler's Looper thread. Message 1000 redraws
 * the view, 2000 reports that scrolling stopped, and 3000 adjusts the scroll; other codes reach
 * only the superclass.
 */
package com.draderio.app.view;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {

    final LoopView loopView;

    MessageHandler(LoopView loopView) {
        this.loopView = loopView;
    }

    public final void handleMessage(Message message) {
        if (message.what == 1000) {
            loopView.invalidate();
        }
        if (message.what == 2000) {
            LoopView.onScrollStopped(loopView);
        } else if (message.what == 3000) {
            loopView.adjustScroll();
        }
        super.handleMessage(message);
    }
}
