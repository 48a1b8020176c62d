package com.alvarel.neighbour.entity.auth;

/**
 * Result of the older API's Auth/* calls (inside BaseResult). No field of it is read.
 */
public class CommResult {
}
