package com.zalvevik.gulel;

import android.app.Application;

/**
 * The game's application class; GameScreen and QuickPlay hold it.
 */
public class GulelApplication extends Application {
}
