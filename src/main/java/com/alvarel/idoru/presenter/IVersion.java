/*
 * Declares a single update call that takes no arguments.
 */
package com.alvarel.idoru.presenter;

public interface IVersion {
    public void update();
}
