/*
 * Read-only provider card parsed by Gson, with plain getters over the profile, the counts and two
 * nested lists.
 */
package com.alvarel.idoru.entity.help;

import java.util.List;

/**
 * One service provider card: profile, counts, skills and offered services. gender "1"/"2"
 * picks the icon.
 */
public class ServiceItemInfo {

    /**
     * uid is numeric here, unlike the string ids of other beans.
     */
    private int uid;
    private String nickname;
    private String avatar;
    private String gender;
    /**
     * Both counts default to 0 when the server leaves them out.
     */
    private int service_count;
    private int star_count;
    private String ad_title;
    /**
     * Both lists are null, not empty, when they are absent from the reply, so a caller must check
     * before iterating.
     */
    private List<ServiceSkillInfo> skills;
    private List<ServiceList> service_list;

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public int getService_count() {
        return service_count;
    }

    public int getStar_count() {
        return star_count;
    }

    public String getAd_title() {
        return ad_title;
    }

    public List<ServiceSkillInfo> getSkills() {
        return skills;
    }

    public List<ServiceList> getService_list() {
        return service_list;
    }
}
