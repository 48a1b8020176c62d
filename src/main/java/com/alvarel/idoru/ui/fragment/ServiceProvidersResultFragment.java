/*
 * Shows a result screen with a member-centre button and two info buttons, each opening a page tied
 * to the sell id given at creation. The id travels in the arguments bundle under "sellId" and is
 * read back in onCreate, so it survives when the system re-creates the fragment through the empty
 * constructor. Only the two info buttons depend on the shared URL result in NeighbourApplication.
 */
package com.alvarel.idoru.ui.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alvarel.idoru.R;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.utils.IntentUtil;

public class ServiceProvidersResultFragment extends BaseFragment {

    @BindView(R.id.tv_send_save)
    TextView tvSendSave;
    Unbinder unbinder;
    @BindView(R.id.cl_button_infocerts)
    ConstraintLayout clButtonInfocerts;
    @BindView(R.id.cl_button_info_project)
    ConstraintLayout clButtonInfoProject;
    private String sellId;


    /**
     * Stores the id in both the field and the arguments bundle; onCreate overwrites the field from
     * the bundle, so the bundle is the copy that counts.
     */
    public ServiceProvidersResultFragment(String sellId) {
        this.sellId = sellId;
        Bundle args = new Bundle();
        args.putString("sellId", sellId);
        setArguments(args);
    }

    /**
     * onCreate reads getArguments(), so an instance built here needs a bundle holding "sellId"
     * before it is created.
     */
    public ServiceProvidersResultFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sellId = getArguments().getString("sellId");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_service_result;
    }

    @Override
    protected void onInitView() {
        tvSendSave.setText("会员中心");
        ((TextView) clButtonInfocerts.findViewById(R.id.tv_title)).setText("项目资料");
        ((TextView) clButtonInfocerts.findViewById(R.id.tv_sub_title)).setText("项目资料的添加有助于你在招标、筛选环节脱颖而出");
    }

    @OnClick({R.id.tv_send_save, R.id.cl_button_infocerts, R.id.cl_button_info_project})
    public void onViewClicked(View view) {
        // Only the web-page buttons read urlResult, so only their clicks are dropped while it is
        // missing; the member-centre click always goes through.
        if (view.getId() != R.id.tv_send_save && NeighbourApplication.urlResultMissing()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_send_save:
                IntentUtil.redirectMember(mContext);
                break;
            case R.id.cl_button_infocerts:
                IntentUtil.redirectWebView(getActivity(),"项目资料", NeighbourApplication.urlResult.getServiceProgram(),false,"","",sellId);
                break;
            case R.id.cl_button_info_project:
                IntentUtil.redirectWebView(getActivity(),"证书资料", NeighbourApplication.urlResult.getServiceCertificate(),false,"","",sellId);
                break;
        }
    }
}
