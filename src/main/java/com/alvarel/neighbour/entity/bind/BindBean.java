package com.alvarel.neighbour.entity.bind;

/**
 * Result of Binding/do. No field of it is read.
 */
public class BindBean {
}
