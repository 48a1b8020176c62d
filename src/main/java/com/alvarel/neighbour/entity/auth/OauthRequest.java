package com.alvarel.neighbour.entity.auth;

/**
 * Body of Auth/login_by_oauth (older API). Nothing in the app builds one.
 */
public class OauthRequest {
}
