/*
 * Supplies StartActivity as the class returned from the library's setStartActivity hook.
 */
package com.draderio.app;

import src.app.weblib.LibWelcomeActivity;

public class WelcomeActivity extends LibWelcomeActivity {
    @Override
    protected Class setStartActivity() {
        return StartActivity.class;
    }
}
