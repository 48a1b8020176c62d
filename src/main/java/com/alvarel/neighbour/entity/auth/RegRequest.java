package com.alvarel.neighbour.entity.auth;

/**
 * Body of Auth/reg (older API). Nothing in the app builds one.
 */
public class RegRequest {
}
