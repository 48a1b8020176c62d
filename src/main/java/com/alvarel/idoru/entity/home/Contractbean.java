package com.alvarel.idoru.entity.home;

import java.io.Serializable;

/**
 * A contract handed to FinishUpdateActivity in an Intent ("contract"); no field of it is read.
 */
public class Contractbean implements Serializable {
}
