/*
 * Lets the user bind a relative's account by entering a phone number, requesting an SMS code,
 * typing the code, picking a relationship from a swipeable pager and accepting an agreement before
 * saving. onInitView attaches this fragment as the view of both presenter logics and asks for the
 * relationship list. getRelationShipListsSuccess then refills the list the pager adapter reads.
 * The CreateConncetUserRequest is filled in two places: the relation whenever a page is selected,
 * and the mobile and code inside doValidate just before createUserRelationShip sends it.
 */
package com.alvarel.idoru.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.BaseResponse;
import com.alvarel.idoru.model.bean.CreateConncetUserRequest;
import com.alvarel.idoru.presenter.ConncetUserLogic;
import com.alvarel.idoru.presenter.SendSmsLogic;
import com.alvarel.idoru.presenter.view.IConncetUserView;
import com.alvarel.idoru.presenter.view.SendSmsView;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.idoru.utils.ValidateUtil;
import com.alvarel.idoru.widget.TimeButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户关系绑定
 */
public class AddConnectUserFragment extends BaseFragment implements SendSmsView, IConncetUserView {

    @BindView(R.id.viewpager)
    ViewPager mPager;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_get_code)
    TimeButton btnGetCode;
    @BindView(R.id.cb_to_agreement)
    CheckBox cb_to_agreement;
    @BindView(R.id.tv_send_save)
    TextView tv_send_save;

    private PagerAdapter mPagerAdapter;
    /**
     * This is the same list instance the adapter holds, so clearing and refilling it in place
     * changes what getItem returns without creating a new adapter.
     */
    private List<String> data_relationship;

    SendSmsLogic sendSmsLogic;

    ConncetUserLogic logic;

    CreateConncetUserRequest request;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_add_connectuser;
    }

    @Override
    protected void onInitView() {
        sendSmsLogic = new SendSmsLogic();
        sendSmsLogic.attachView(this);
        logic = new ConncetUserLogic();
        logic.attachView(this);
        logic.getRelationShipsLists();
        request = new CreateConncetUserRequest();


        btnGetCode.onCreate();
        // The button starts with the before-text, and its length is given as 120 * 1000 = 120000;
        // it only begins counting after an SMS send succeeds.
        btnGetCode.setTextAfter("秒").setTextBefore("获取验证码").setLenght(120 * 1000);
        data_relationship = new ArrayList<>();
        // A single empty entry keeps data.size() above zero, so the modulo in getItem works before
        // the relationship list arrives.
        data_relationship.add("");
        mPagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager(), data_relationship);
        // Three pages are kept alive on each side, so the scaled neighbour pages drawn by
        // DepthPageTransformer stay visible around the centre page.
        mPager.setOffscreenPageLimit(3);
        mPager.setAdapter(mPagerAdapter);
        mPager.setPageTransformer(true, new DepthPageTransformer());
        // Touches on the top area are forwarded to the pager, so swiping anywhere in it scrolls
        // the relationships; returning true consumes the event.
        clTop.setOnTouchListener((view, motionEvent) -> {
            mPager.onTouchEvent(motionEvent);
            return true;
        });
    }

    /**
     * Failures from either the SMS request or the relationship calls end here, so the wait dialog
     * shown before any request is hidden and the message is toasted.
     */
    @Override
    public void onFailure(String msg) {
        DialogUtil.hideHubWaitDialog();
        MyToast.showShortToast(msg);
    }

    @Override
    public void sendSmsSuccess() {
        DialogUtil.hideHubWaitDialog();
        MyToast.showShortToast(getString(R.string.sendsmssuccess));
        // The button is started only on a confirmed send, so a failed request leaves it clickable
        // for another try.
        btnGetCode.start();
    }

    @OnClick(R.id.tv_send_save)
    public void createRelationShip() {
        // When validation fails nothing is sent, and doValidate has already toasted the reason.
        if (doValidate()) {
            DialogUtil.showHubWaitDialog(getContext(), "");
            logic.createUserRelationShip(request);
        }
    }

    /**
     * Checks the agreement first and stops there if it is unticked; otherwise it collects every
     * missing-field message into one toast. On success it copies the trimmed mobile and code into
     * request and returns true.
     */
    private boolean doValidate() {
        String mobile = et_mobile.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        if (!cb_to_agreement.isChecked()) {
            MyToast.showShortToast("你还没有同意协议");
            return false;
        }
        StringBuilder builder = new StringBuilder();
        // An empty mobile yields only the phone message; the code and relation are checked only
        // once a number is present.
        if (mobile.equals("")) {
            builder.append("请填写手机号\n");
        } else {
            if (code.equals("")) {
                builder.append("请填写验证码\n");
            }
            if (TextUtils.isEmpty(request.getRelation())) {
                builder.append("请选择亲友关系\n");
            }
        }
        if (!TextUtils.isEmpty(builder)) {
            // Each message ends with a newline, so the last character is dropped; a missing code
            // plus a missing relation toast as two lines with no trailing blank.
            String message = builder.substring(0, builder.length() - 1);
            MyToast.showShortToast(message);
            return false;
        } else {
            // Only a fully valid form writes mobile and code into request, so a failed check
            // leaves the earlier values in place.
            request.setCode(code);
            request.setMobile(mobile);
            return true;
        }
    }

    @OnClick(R.id.btn_get_code)
    public void getVerfiyCode(View view) {
        String mobile = et_mobile.getText().toString().trim();
        // The SMS is requested only when ValidateUtil.validateMobileCode accepts the number;
        // otherwise the click does nothing.
        if (ValidateUtil.validateMobileCode(mobile)) {
            DialogUtil.showHubWaitDialog(getContext(), "");
            sendSmsLogic.sendRelationCodeSms(mobile);
            setBottomButtonColor();
        }
    }

    private void setBottomButtonColor() {
        tv_send_save.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.btn_bottom_gray));
    }

    @Override
    public void createUserRelationshipSuccess(BaseResponse response) {
        DialogUtil.hideHubWaitDialog();
        // Finishing the hosting activity closes this screen once the binding is created.
        getActivity().finish();
    }

    @Override
    public void getRelationShipListsSuccess(List<String> list) {
        // An empty list keeps the placeholder page, so no relation is chosen and the form asks for
        // one.
        if (list.isEmpty()) {
            return;
        }
        data_relationship.clear();
        data_relationship.addAll(list);
        mPagerAdapter.notifyDataSetChanged();
        // Start far into the "infinite" pager so the user can scroll both ways
        mPager.setCurrentItem(3300);
        // The selected relation is derived from the page index modulo list size; 3300 % 5 = 0
        // picks the first entry for a five-item list.
        request.setRelation(data_relationship.get(3300 % data_relationship.size()));
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page index is reduced by the list size, so with five entries page 3302 gives
                // 3302 % 5 = 2, the third relationship.
                request.setRelation(data_relationship.get(position % data_relationship.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * A single pager page that shows one relationship as white, centred text.
     */
    public static class ScreenSlidePageFragment extends Fragment {
        private String showText;

        public ScreenSlidePageFragment(String mShowText) {
            showText = mShowText;
            Bundle args = new Bundle();
            args.putString("showText", mShowText);
            setArguments(args);
        }

        public ScreenSlidePageFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The text is read back from the arguments, so an instance built through the
            // no-argument constructor still shows the text stored in its Bundle.
            showText = getArguments().getString("showText");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            ViewGroup rootView = (ViewGroup) inflater
                    .inflate(R.layout.item_text_center, container, false);
            // The item_text_center layout must contain a TextView with the platform id text1, or
            // this lookup returns null.
            TextView tv = (TextView) rootView.findViewById(android.R.id.text1);
            tv.setText(showText);
            tv.setTextColor(Color.WHITE);
            return rootView;
        }
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        private List<String> data;

        public ScreenSlidePagerAdapter(FragmentManager fm, List<String> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public Fragment getItem(int position) {
            // The unbounded position is folded into the list, so pages repeat the relationships in
            // order, and a fresh page fragment is built for each position requested.
            return new ScreenSlidePageFragment(data.get(position % data.size()));
        }

        @Override
        public int getCount() {
            // Reporting the largest int as the count lets the pager scroll almost endlessly;
            // together with the modulo in getItem this makes the list wrap around.
            return Integer.MAX_VALUE;
        }
    }

    class DepthPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
        /*
            通过[-1,1]可以将左右的页面显示出来
            a页面从0到-1，b页面从1到0
         */
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0.8F);
                // Pages beyond one width away keep the 0.8 edge scale; their translationX is not
                // touched in this branch.
                view.setScaleX(0.8F);
                view.setScaleY(0.8F);

            } else if (position < 0) {// [-1,0)
                // 页面向左移动时从1.3缩小到0.8
                view.setAlpha(0.8F);
                view.setTranslationX(0);
                // At position -0.5 the scale is 1.3 - 0.5 * 0.5 = 1.05, halfway between the centre
                // size 1.3 and the edge size 0.8.
                float scaleFactor = (float) (1.3 - 0.5 * Math.abs(position));
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

            } else if (position <= 1) { // [0,1]
                // position 越小，页面越大
                // 初始值 pos从1-0 页面的缩放是从0.8-1.3
                float scaleFactor = (float) (0.8f + 0.5 * Math.abs(1 - position));
                // At position 0.5 the scale is 0.8 + 0.5 * 0.5 = 1.05. Both near branches give 1.3
                // at 0 and 0.8 at -1 or 1, so the size changes smoothly across the centre, and
                // every branch uses alpha 0.8.
                view.setAlpha(0.8F);
                view.setTranslationX(0);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0.8F);
                view.setScaleX(0.8F);
                view.setScaleY(0.8F);
            }
        }

    }

}
