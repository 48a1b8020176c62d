/*
 * Builds one ViewPager page per ServiceItemInfo in the list given to the constructor. Each page
 * shows the person's name, gender icon, counts, avatar, as many skill tags (up to three) as fit a
 * fixed width, an ad title, and up to two service previews with prices. Tapping a preview opens a
 * web page for that service, and tapping the page opens one for the person. Both links are built
 * from NeighbourApplication.urlBean, with a fixed fallback address when the configured one is null
 * or empty. Pages are keyed by their own view, as isViewFromObject checks.
 */
package com.alvarel.idoru.widget.coverFlow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.entity.help.ServiceItemInfo;
import com.alvarel.idoru.entity.help.ServiceList;
import com.alvarel.idoru.entity.help.ServiceSkillInfo;
import com.alvarel.idoru.utils.HelpUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.idoru.widget.CircalImageView;

import java.util.List;

public class RadioTunerLogoAdapter extends PagerAdapter {

    private Context context;

    /**
     * Pages index straight into this list by position, and getCount reads its size on every call,
     * so it must be non-null.
     */
    private List<ServiceItemInfo> serviceItemInfos;

    private static final String TAG = "RadioTunerLogoAdapter";

    public RadioTunerLogoAdapter(Context context, List<ServiceItemInfo> serviceItemInfos) {
        this.context = context;

        this.serviceItemInfos = serviceItemInfos;
    }

    @Override
    public int getCount() {
        return serviceItemInfos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ServiceItemInfo serviceItemInfo = serviceItemInfos.get(position);

        final View view = LayoutInflater.from(context).inflate(R.layout.item_helper_adapter, null);

        TextView nameTv = (TextView)view.findViewById(R.id.name_tv);
        ImageView sexIv = (ImageView)view.findViewById(R.id.sex_iv);
        TextView serviceCountTv = (TextView)view.findViewById(R.id.service_count_tv);
        TextView starCountTv = (TextView)view.findViewById(R.id.star_count_tv);
        TextView descriptionTv = (TextView)view.findViewById(R.id.description_tv);
        TextView oneMoneyTv = (TextView)view.findViewById(R.id.one_money_tv);
        TextView twoMoneyTv = (TextView)view.findViewById(R.id.two_money_tv);

        LinearLayout skillBtLy = (LinearLayout)view.findViewById(R.id.skill_bt_ly);
        LinearLayout imgLy = (LinearLayout)view.findViewById(R.id.img_ly);
        RelativeLayout emptyRl = (RelativeLayout)view.findViewById(R.id.empty_rl);

        CircalImageView headerIv = (CircalImageView)view.findViewById(R.id.header_iv);
        CircalImageView oneDescriptionIv = (CircalImageView)view.findViewById(R.id.one_description_iv);
        CircalImageView twoDescriptionIv = (CircalImageView)view.findViewById(R.id.two_description_iv);

        oneDescriptionIv.setType(1);
        twoDescriptionIv.setType(1);

        nameTv.setText(serviceItemInfo.getNickname());

        serviceCountTv.setText(String.valueOf(serviceItemInfo.getService_count()));
        starCountTv.setText(String.valueOf(serviceItemInfo.getStar_count()));

        // Gender "1" and "2" select the two icons, and any other value hides the icon; getGender()
        // must not be null, since equals is called on it.
        if(serviceItemInfo.getGender().equals("1")) {
            sexIv.setImageResource(R.drawable.ic_sex_b);
            sexIv.setVisibility(View.VISIBLE);
        } else if(serviceItemInfo.getGender().equals("2")) {
            sexIv.setImageResource(R.drawable.ic_sex_g);
            sexIv.setVisibility(View.VISIBLE);
        } else {
            sexIv.setVisibility(View.GONE);
        }

        skillBtLy.removeAllViews();
        // At most three tags are tried: for example, 5 skills give 3 and 2 skills give 2. The row
        // is cleared just above so that only this page's tags end up in it.
        int cout_skill = serviceItemInfo.getSkills().size() > 3 ? 3 : serviceItemInfo.getSkills().size();
        int totalWidth = 0;
        for(int i = 0 ; i < cout_skill ; i++) {
            TextView skillTv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_help_skill, null, false);
            skillTv.setText(serviceItemInfo.getSkills().get(i).getName());

            GradientDrawable myGrad = (GradientDrawable) skillTv.getBackground();
            // The tag background must be a GradientDrawable, and the skill's colour string must be
            // one Color.parseColor accepts (for example "#RRGGBB"), or it throws
            // IllegalArgumentException.
            myGrad.setColor(Color.parseColor(serviceItemInfo.getSkills().get(i).getColor()));

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,HelpUtil.calculateDpToPx(16));
            layoutParams.setMargins(HelpUtil.calculateDpToPx(0),HelpUtil.calculateDpToPx(0),HelpUtil.calculateDpToPx(5),HelpUtil.calculateDpToPx(0));

            skillTv.setLayoutParams(layoutParams);

            LinearLayout skillLy = (LinearLayout)view.findViewById(R.id.skill_ly);
            TextView skill_three_tv = (TextView)view.findViewById(R.id.skill_three_tv);

            // Measuring with UNSPECIFIED specs gives the tag's natural width before any layout
            // pass has run.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            skillTv.measure(w, h);
            int width = skillTv.getMeasuredWidth();

            // The running total counts each tag plus the 5dp right margin set on it.
            totalWidth += width + HelpUtil.calculateDpToPx(5);

            // The available width is skill_ly's layout-param width minus skill_three_tv's. These
            // are declared widths, so the test only works when the layout gives both views fixed
            // sizes.
            int layoutWidth = skillLy.getLayoutParams().width;
            int skill_three_width = skill_three_tv.getLayoutParams().width;

            skillBtLy.addView(skillTv);

            // Too wide: drop the last tags and show the overflow marker instead
            if(totalWidth > layoutWidth - skill_three_width) {
                skillBtLy.removeViewAt(i);
                if (i > 0) {
                    skillBtLy.removeViewAt(i - 1);
                }

                skill_three_tv.setVisibility(View.VISIBLE);
                break;
            } else {
                skill_three_tv.setVisibility(View.GONE);
            }

        }
        // The avatar loads through Glide, center-cropped, with the default avatar drawable shown
        // if loading fails.
        Glide.with(context).load(serviceItemInfo.getAvatar()).error(R.drawable.ic_default_avatar)
                .centerCrop().into(headerIv);

        descriptionTv.setVisibility(View.VISIBLE);
        descriptionTv.setText(serviceItemInfo.getAd_title());

        // Both previews start hidden, and the list is scanned in order. The first service with at
        // least one image fills slot one, and the next such service fills slot two and ends the
        // scan; services without images are skipped. Example: [no image, A, no image, B, C] shows
        // A and B and ignores C.
        if(serviceItemInfo.getService_list() != null && serviceItemInfo.getService_list().size() > 0) {

            oneDescriptionIv.setVisibility(View.GONE);
            oneMoneyTv.setVisibility(View.GONE);

            twoDescriptionIv.setVisibility(View.GONE);
            twoMoneyTv.setVisibility(View.GONE);

            imgLy.setVisibility(View.VISIBLE);
            // isExit records that some preview was shown, and isExitImg that slot one is taken.
            boolean isExit = false;
            boolean isExitImg = false;
            for(int i = 0 ; i < serviceItemInfo.getService_list().size() ; i++) {
                if(serviceItemInfo.getService_list().get(i).getImages() != null && serviceItemInfo.getService_list().get(i).getImages().size() > 0) {
                    if(!isExitImg) {
                        oneDescriptionIv.setVisibility(View.VISIBLE);
                        oneMoneyTv.setVisibility(View.VISIBLE);


                        // The label reads "¥" + price + "/" + unit, for example price 50 and unit
                        // "hour" give "¥50/hour". Only the service's first image is loaded.
                        oneMoneyTv.setText("¥" + String.valueOf(serviceItemInfo.getService_list().get(i).getPrice()) + "/" + serviceItemInfo.getService_list().get(i).getUnit());

                        Glide.with(context).load(serviceItemInfo.getService_list().get(i).getImages().get(0)).error(R.drawable.ic_default_avatar)
                                .centerCrop().into(oneDescriptionIv);

                        // finalI copies the loop index for the listener to capture. The URL is
                        // rebuilt on each tap, so it reflects urlBean at click time.
                        final int finalI = i;
                        oneDescriptionIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String llhzDetailUrl;
                                // The configured detail URL is used when it is non-null and
                                // non-empty; otherwise the fixed fallback is used. The service id
                                // is appended as ser_id, and the web view gets a fixed title.
                                if (NeighbourApplication.urlBean.getLlhzDetailUrl()!=null&&
                                        !NeighbourApplication.urlBean.getLlhzDetailUrl().isEmpty()){
                                    llhzDetailUrl = NeighbourApplication.urlBean.getLlhzDetailUrl()+"?ser_id="+serviceItemInfo.getService_list().get(finalI).getId();
                                }else {
                                    llhzDetailUrl = "https://h5.app.example/neighbour_detail.html?ser_id="+serviceItemInfo.getService_list().get(finalI).getId();
                                }
                                IntentUtil.redirectWebView(context, "服务详情", llhzDetailUrl,
                                        false, "", "");
                            }
                        });

                        isExit = true;
                        isExitImg = true;

                    } else {
                        twoDescriptionIv.setVisibility(View.VISIBLE);
                        twoMoneyTv.setVisibility(View.VISIBLE);

                        twoMoneyTv.setText("¥" + String.valueOf(serviceItemInfo.getService_list().get(i).getPrice()) + "/" + serviceItemInfo.getService_list().get(i).getUnit());

                        Glide.with(context).load(serviceItemInfo.getService_list().get(i).getImages().get(0)).error(R.drawable.ic_default_avatar)
                                .centerCrop().into(twoDescriptionIv);

                        // Slot two follows the same pattern as slot one, and the break below stops
                        // the scan once both slots are filled.
                        final int finalI = i;
                        twoDescriptionIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String llhzDetailUrl;
                                if (NeighbourApplication.urlBean.getLlhzDetailUrl()!=null&&
                                        !NeighbourApplication.urlBean.getLlhzDetailUrl().isEmpty()){
                                    llhzDetailUrl = NeighbourApplication.urlBean.getLlhzDetailUrl()+"?ser_id="+serviceItemInfo.getService_list().get(finalI).getId();
                                }else {
                                    llhzDetailUrl = "https://h5.app.example/neighbour_detail.html?ser_id="+serviceItemInfo.getService_list().get(finalI).getId();
                                }
                                IntentUtil.redirectWebView(context, "服务详情", llhzDetailUrl,
                                        false, "", "");
                            }
                        });

                        isExit = true;
                        break;
                    }
                }
            }

            // The placeholder appears when the list had entries but none of them had an image.
            if(!isExit) {
                emptyRl.setVisibility(View.VISIBLE);
            } else {
                emptyRl.setVisibility(View.GONE);
            }
        } else {
            // With no service list, the placeholder shows and the description and preview area are
            // hidden, overriding the description being made visible above.
            emptyRl.setVisibility(View.VISIBLE);

            imgLy.setVisibility(View.GONE);
            descriptionTv.setVisibility(View.GONE);
            oneDescriptionIv.setVisibility(View.GONE);
            twoDescriptionIv.setVisibility(View.GONE);
        }

        // A freshly inflated view has no parent, so normally only the addView runs, inserting the
        // page at index 0.
        if (view.getParent() != null) {
            ((ViewPager) container).removeView(view);
        }
        ((ViewPager) container).addView(view, 0);

        // Tapping anywhere on the page opens the person's page with their uid as member_id and
        // their nickname as the title, using the same configured-or-fallback rule.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String llhzWomanUrl;
                if (NeighbourApplication.urlBean.getLlhzWomanUrl()!=null&&
                        !NeighbourApplication.urlBean.getLlhzWomanUrl().isEmpty()){
                    llhzWomanUrl = NeighbourApplication.urlBean.getLlhzWomanUrl()+"?member_id="+serviceItemInfo.getUid();
                }else {
                    llhzWomanUrl = "https://h5.app.example/neighbour_woman.html?member_id="+serviceItemInfo.getUid();
                }
                IntentUtil.redirectWebView(context, serviceItemInfo.getNickname(), llhzWomanUrl,
                        false, "", "");
            }
        });

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned as this page's key.
        container.removeView((View) object);
    }


    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
