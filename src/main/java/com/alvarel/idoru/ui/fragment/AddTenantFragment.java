/*
 * Reuses the whole house form but changes what it requires: the type row is hidden, both photo
 * slots are always needed, and two date rows are added. checkMore adds the date checks to the list
 * built in submit. post sends an UploadTenantAuthRequest through the same presenter, with the user
 * id and token taken from NeighbourApplication. On success it also posts a RefreshTenantListEvent
 * before showing the closing dialog.
 */
package com.alvarel.idoru.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.BaseResponse;
import com.alvarel.idoru.model.bean.UploadTenantAuthRequest;
import com.alvarel.idoru.presenter.AuthLoagic;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.widget.dialog.DateChooseWheelViewDialog;
import com.event.RefreshTenantListEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Tenant certification of a rented house: the house form of AddRealEsateFragment with the two
 * pages of the lease contract and the lease start and end dates ("yyyy-MM-dd").
 */
public class AddTenantFragment extends AddRealEsateFragment {

    private String startTime;
    private String endTime;

    @Override
    protected void onInitView() {
        // super sets up the presenter, the pickers and the photo slots first, and the changes
        // below override what it showed.
        super.onInitView();
        rootView.findViewById(R.id.cl_upload_type).setVisibility(View.GONE);
        ivPhoto2.setVisibility(View.VISIBLE);
        tvPhotoTip.setText("请上传租赁合同照片(两张)");
        TextView tvStart = row(R.id.cl_start_time, "租房开始时间", "请选择");
        TextView tvEnd = row(R.id.cl_end_time, "租房结束时间", "请选择");
        View clStart = rootView.findViewById(R.id.cl_start_time);
        View clEnd = rootView.findViewById(R.id.cl_end_time);
        clStart.setVisibility(View.VISIBLE);
        clEnd.setVisibility(View.VISIBLE);
        // Each row's picker writes its own field and label through a DayListener, so one
        // chooseDate serves both rows.
        clStart.setOnClickListener(v -> chooseDate("租房开始时间", day -> {
            startTime = day;
            tvStart.setText(day);
        }));
        clEnd.setOnClickListener(v -> chooseDate("租房结束时间", day -> {
            endTime = day;
            tvEnd.setText(day);
        }));
    }

    private void chooseDate(String title, DayListener listener) {
        DateChooseWheelViewDialog dialog = new DateChooseWheelViewDialog(getContext(),
                (day, isLongTerm, dateList) -> listener.onDay(day));
        dialog.setDateDialogTitle(title);
        // Time picking is turned off so the result is a day only.
        dialog.setTimePickerGone(true);
        dialog.showDateChooseDialog();
    }

    private interface DayListener {
        void onDay(String day);
    }

    @Override
    boolean needsTwoPhotos() {
        return true;
    }

    @Override
    void checkMore(StringBuilder sb) {
        if (TextUtils.isEmpty(startTime)) {
            sb.append("租房开始时间未选择\n");
        }
        if (TextUtils.isEmpty(endTime)) {
            sb.append("租房结束时间未选择\n");
        }
        // Both are "yyyy-MM-dd", so text order is date order.
        if (startTime != null && endTime != null && endTime.compareTo(startTime) <= 0) {
            // An end day equal to the start day also fails, since compareTo returns 0. If either
            // day is unset, only its missing-day line is added, because this check needs both.
            sb.append("租房结束时间需晚于开始时间\n");
        }
    }

    @Override
    void post(String area) {
        UploadTenantAuthRequest request = new UploadTenantAuthRequest();
        // Unlike the owner request, this request carries the user id and token itself.
        request.setUid(NeighbourApplication.user_id);
        request.setToken(NeighbourApplication.token);
        request.setCommunity_id(communityId);
        request.setHouse_id(houseId);
        request.setAddress(address);
        request.setCost_area(area);
        // The two lease pages travel in one field, joined by a comma, with the first page first.
        request.setLease_contract(photoUrl1 + "," + photoUrl2);
        request.setStart_time(startTime);
        request.setEnd_time(endTime);
        ((AuthLoagic) mPresenter).postTenantAuth(request);
    }

    @Override
    public void showAuthSuccess(BaseResponse data) {
        DialogUtil.hideHubWaitDialog();
        // Tells any subscriber to the tenant list to reload. The owner form does not post this
        // event.
        EventBus.getDefault().post(new RefreshTenantListEvent());
        DialogUtil.showActionNotCancelableDialog(getActivity(), "您的租房认证信息已经提交,正在审核中",
                "1-2个工作日后反馈审核结果,请耐心等待", (dialog, which) -> getActivity().finish());
    }
}
