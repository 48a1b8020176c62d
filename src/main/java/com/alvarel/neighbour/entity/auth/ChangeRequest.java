package com.alvarel.neighbour.entity.auth;

/**
 * Body of Auth/change_password (older API). Nothing in the app builds one.
 */
public class ChangeRequest {
}
