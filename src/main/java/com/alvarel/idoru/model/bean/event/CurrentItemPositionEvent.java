/*
 * Carries one int position, fixed at construction; there is no range check, so negative values are
 * kept as given.
 */
package com.alvarel.idoru.model.bean.event;

public class CurrentItemPositionEvent {
    public int getPosition() {
        return position;
    }

    private final int position;

    public CurrentItemPositionEvent(int position) {
        this.position = position;

    }
}
