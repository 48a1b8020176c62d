/*
 * Lets other code reach a screen's Handler so it can post messages or runnables to it.
 */
package com.alvarel.idoru.utils;

import android.os.Handler;

/**
 * A screen that lets others post to its Handler.
 */
public interface IHandler {

    Handler getHandler();
}
