/*
 * Shows a generated party invitation built from a PartyDetailsEvent received on the EventBus. The
 * party time, building name and HTML-escaped subject are put into an HTML template, which is
 * rendered with Html.fromHtml. The owner name and time are also set on their own views. The bus
 * subscription lasts from onInitView until onDestroy.
 */
package com.alvarel.idoru.ui.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.PartyDetailsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MultInvitersGenerateContentFragment extends BaseFragment {
    @BindView(R.id.tv_invitext)
    TextView tvInvitext;
    @BindView(R.id.textView50)
    TextView tvName;
    @BindView(R.id.textView63)
    TextView tvTime;

    /**
     * The three %s slots are filled in order with time, building name and subject. The leading
     * non-breaking spaces indent the first line.
     */
    String formatHtml = "&nbsp;&nbsp;&nbsp;&nbsp;您好！诚挚邀请您出席于<font color='blue'>%s</font> 时在<font color='blue'>%s</font>        举办的<font color='blue'>%s</font>聚会。" +
            "期待您的光临！<br>祝您工作顺利，家庭幸福！";

    @Override
    protected int getLayoutResource() {
        return R.layout.adl_multinvitersgeneratecontent;
    }

    @Override
    protected void onInitView() {
        // The subscriber is not marked sticky, so only events posted after this registration reach
        // it.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onReceivedDetailsEvent(PartyDetailsEvent event) {
        String time = event.getTime();
        String buildingName = event.getBuildingName();
        // the subject is user-entered text and must not be parsed as markup
        String subject = event.getSubject() == null ? null : TextUtils.htmlEncode(event.getSubject());
        // String.format prints a null time, building name or subject as the literal text null.
        String ss = String.format(formatHtml, time, buildingName, subject);
        tvInvitext.setText(Html.fromHtml(ss));
        tvName.setText(event.getOwner_name());
        tvTime.setText(event.getTime());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
