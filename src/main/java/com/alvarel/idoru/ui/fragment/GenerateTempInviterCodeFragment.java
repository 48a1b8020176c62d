package com.alvarel.idoru.ui.fragment;

/**
 * Result page of a temporary invitation for a visitor on foot. It is the car visitor's page: the
 * plate and coupon rows stay hidden because such an invitation has none.
 */
public class GenerateTempInviterCodeFragment extends GenerateTempInviterCodeWithCarFragment {
}
