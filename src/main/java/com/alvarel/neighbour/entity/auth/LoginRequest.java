package com.alvarel.neighbour.entity.auth;

/**
 * Body of Auth/login (older API). Nothing in the app builds one.
 */
public class LoginRequest {
}
