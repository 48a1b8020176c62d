/*
 * One-field reply. The mobile is null if the reply lacks it.
 */
package com.alvarel.neighbour.entity.bind;

/**
 * Reply of Binding/mobile: the property office's phone of a community.
 */
public class Mobile {
    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
