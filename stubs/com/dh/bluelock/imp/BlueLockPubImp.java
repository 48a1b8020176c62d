/*
 * Stand-in for the missing part of the vendor's door-lock SDK (com.dh.bluelock, not served by any
 * registry). Written from its callers in the tree.
 */
package com.dh.bluelock.imp;

import com.dh.bluelock.pub.BlueLockPub;

/**
 * 应用持有的门锁接口对象（BlueLockPub.bleLockInit返回它），带一键开门
 */
public class BlueLockPubImp extends BlueLockPub implements OneKeyInterface {
}
