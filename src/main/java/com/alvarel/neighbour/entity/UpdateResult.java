package com.alvarel.neighbour.entity;

/**
 * Reply of Util/version_checking (version check). No field of it is read.
 */
public class UpdateResult {
}
