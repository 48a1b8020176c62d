/*
 * Drives a four-level cascade of choices: city, community, building, then house. Three arrays
 * indexed by the level constants hold each level's label, its loaded choices and its chosen id.
 * Each list request is answered by a callback built for one level, and that callback only stores
 * the items. Tapping a label opens a dialog of those items. Choosing one resets every lower level
 * and requests the next list, except at the house level, which fetches the house's contact phone
 * instead. Submitting sends the house id and the chosen identity. The shared otherCallBack tells
 * the phone answer (tag 1) from the bind answer (tag 2).
 */
package com.alvarel.neighbour.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.neighbour.R;
import com.alvarel.neighbour.activity.base.SwipeActivity;
import com.alvarel.neighbour.callback.CommCallBack;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.entity.base.BaseResult;
import com.alvarel.neighbour.entity.bind.BindItem;
import com.alvarel.neighbour.entity.bind.BindReq;
import com.alvarel.neighbour.entity.bind.Mobile;
import com.alvarel.neighbour.entity.member.HouseBean;
import com.alvarel.neighbour.http.BindApi;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.neighbour.utils.NetUtils;

import java.util.List;

/**
 * 绑定房屋：依次选择城市、社区、楼号和房间，选择身份后提交认证，成功后进入住户端主界面。
 * The saved HouseBean (extra "houseBean"), when it names a community, starts the choice there.
 */
public class AddressInfoActivity extends SwipeActivity implements View.OnClickListener {

    /**
     * These constants are indexes into every per-level array and also give the order of the
     * cascade; LEVEL_NAMES follows the same order.
     */
    private static final int CITY = 0, COMMUNITY = 1, BUILDING = 2, HOUSE = 3;
    private static final String[] LEVEL_NAMES = {"城市", "社区", "楼号", "房间"};
    /**
     * Picked by the checked button's position among identity_rg's children, so the order of the
     * buttons in the layout must match this order.
     */
    private static final String[] IDENTITIES = {"owner", "frend", "tenant"};

    private final TextView[] levelTvs = new TextView[4];
    /** The choices of each level, loaded once the level above is chosen. */
    @SuppressWarnings("unchecked")
    private final List<BindItem>[] levelItems = new List[4];
    /** The chosen id of each level, 0 while none is chosen. */
    private final int[] chosenIds = new int[4];
    private TextView mobile_tv;
    private RadioGroup identity_rg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityaddressinfo);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.text_title);
        levelTvs[CITY] = (TextView) findViewById(R.id.city_tv);
        levelTvs[COMMUNITY] = (TextView) findViewById(R.id.community_tv);
        levelTvs[BUILDING] = (TextView) findViewById(R.id.building_tv);
        levelTvs[HOUSE] = (TextView) findViewById(R.id.house_tv);
        mobile_tv = (TextView) findViewById(R.id.mobile_tv);
        identity_rg = (RadioGroup) findViewById(R.id.identity_rg);
        Button bind_bt = (Button) findViewById(R.id.bind_bt);
        initToolBar("绑定房屋");
        for (int i = 0; i < levelTvs.length; i++) {
            levelTvs[i].setHint("请选择" + LEVEL_NAMES[i]);
            levelTvs[i].setOnClickListener(this);
        }
        bind_bt.setText("提交");
        bind_bt.setOnClickListener(this);

        // With no network nothing is loaded, so every later tap on a label only shows a toast.
        if (!NetUtils.hasNetWorkConection(context)) {
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
            return;
        }
        // The city list is always requested. The call is kept in the inherited callList.
        callList.add(BindApi.getCityList(context, listCallBack(CITY)));
        HouseBean houseBean = (HouseBean) getIntent().getSerializableExtra("houseBean");
        // A community id of 0 means none, matching the rule that 0 in chosenIds means nothing is
        // chosen. In that case the screen starts at the community: the city stays unchosen, and
        // the building list is loaded directly.
        if (houseBean != null && houseBean.getCommunity_id() != 0) {
            chosenIds[COMMUNITY] = houseBean.getCommunity_id();
            levelTvs[COMMUNITY].setText(houseBean.getCommunity_name());
            callList.add(BindApi.getBuildingList(context, listCallBack(BUILDING), chosenIds[COMMUNITY]));
        }
    }

    /** Fills the choices of one level from a Binding list answer. */
    private CommCallBack listCallBack(final int level) {
        return new CommCallBack() {
            @Override
            public void onSuccess(Object data) {
                // A code of 200 stores the list. Any other code shows the server's message and
                // leaves the level's items as they were, which is null after a reset, so the
                // dialog for that level then asks for the level above.
                BaseResult<List<BindItem>> result = (BaseResult<List<BindItem>>) data;
                if (result.getCode() == 200) {
                    levelItems[level] = result.getResult();
                } else {
                    MyToast.showShortToast(result.getMsg());
                }
            }

            @Override
            public void onFail(Object data) {
                MyToast.showShortToast("加载失败,请稍后再试");
            }
        };
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bind_bt) {
            bind();
            return;
        }
        // Compares view references to find which level's label was tapped.
        for (int level = 0; level < levelTvs.length; level++) {
            if (v == levelTvs[level]) {
                showChoices(level);
            }
        }
    }

    private void showChoices(final int level) {
        final List<BindItem> items = levelItems[level];
        // Null means not loaded yet or cleared by a higher choice. For example, tapping the
        // building label (level 2) with no items shows "请先选择社区". CITY gets its own message because
        // it has no level above, and level - 1 would be -1.
        if (items == null || items.isEmpty()) {
            MyToast.showShortToast(level == CITY ? "暂无可选城市" : "请先选择" + LEVEL_NAMES[level - 1]);
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getName();
        }
        new AlertDialog.Builder(context)
                .setTitle("请选择" + LEVEL_NAMES[level])
                .setItems(names, (dialog, which) -> choose(level, items.get(which)))
                .show();
    }

    /**
     * A new choice clears every level below it and loads the next level's choices.
     */
    private void choose(int level, BindItem item) {
        chosenIds[level] = item.getId();
        levelTvs[level].setText(item.getName());
        // For example, choosing a new community (level 1) clears the building and house ids, their
        // items and their labels, but keeps the city.
        for (int below = level + 1; below < levelTvs.length; below++) {
            chosenIds[below] = 0;
            levelItems[below] = null;
            levelTvs[below].setText("");
        }
        // The shown phone belongs to the previous house, so it is cleared on any new choice.
        mobile_tv.setText("");
        switch (level) {
            case CITY:
                callList.add(BindApi.getCommunityList(context, listCallBack(COMMUNITY), item.getId()));
                break;
            case COMMUNITY:
                callList.add(BindApi.getBuildingList(context, listCallBack(BUILDING), item.getId()));
                break;
            case BUILDING:
                callList.add(BindApi.getHouseList(context, listCallBack(HOUSE), item.getId()));
                break;
            // Only HOUSE reaches this case: it asks for the house's contact phone under tag 1
            // rather than a further list.
            default:
                callList.add(BindApi.getMobile(context, otherCallBack, 1, item.getId()));
                break;
        }
    }

    private void bind() {
        // An id of 0 means no house has been chosen.
        if (chosenIds[HOUSE] == 0) {
            MyToast.showShortToast("请选择房间");
            return;
        }
        if (!NetUtils.hasNetWorkConection(context)) {
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
            return;
        }
        BindReq req = new BindReq();
        req.setHouse_id(chosenIds[HOUSE]);
        // Turns the checked button id into its view, then into its position among the group's
        // children, then into the identity string at that position.
        req.setIdentity(IDENTITIES[identity_rg.indexOfChild(findViewById(identity_rg.getCheckedRadioButtonId()))]);
        // The wait dialog is hidden in both otherCallBack methods, whether the request succeeds or
        // fails.
        DialogUtil.showHubWaitDialog(context, "提交中...");
        callList.add(BindApi.bindRequest(context, otherCallBack, 2, req));
    }

    /**
     * Tag 1 is the house's contact phone, tag 2 the bind request.
     */
    private final OtherCallBack otherCallBack = new OtherCallBack() {
        @Override
        public void onSuccess(int what, Object data) {
            // Also runs for tag 1, where no wait dialog was shown.
            DialogUtil.hideHubWaitDialog();
            BaseResult<?> result = (BaseResult<?>) data;
            if (result.getCode() != 200) {
                // A house without contact phone only leaves the line empty.
                if (what == 2) {
                    MyToast.showShortToast(result.getMsg());
                }
                return;
            }
            if (what == 1) {
                mobile_tv.setText("联系电话：" + ((Mobile) result.getResult()).getMobile());
            } else {
                // Sets the static flag, then opens the main screen and finishes this one so that
                // Back does not lead back to the binding form.
                NeighbourApplication.hasBind = true;
                MyToast.showShortToast("提交成功");
                startActivity(new Intent(context, MainActivity.class));
                finish();
            }
        }

        @Override
        public void onFail(int what, Object data) {
            DialogUtil.hideHubWaitDialog();
            if (what == 2) {
                MyToast.showShortToast("提交失败,请稍后再试");
            }
        }
    };
}
