/*
 * Single no-argument refresh hook, so the fragment must fetch any data itself.
 */
package com.alvarel.neighbour.callback;

/**
 * A tab fragment the hub asks to refresh its data.
 */
public interface UpdateFragListener {

    void transferMsg();
}
