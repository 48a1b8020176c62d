/*
 * Holds a reply whose ResultBean is a flat set of string fields. Most are named for pages listed
 * in the ResultBean comment; mobile, relevanceHelp, appkey, noticeList and noticeDetail sit beside
 * them. The bean also holds a head_list of HeadBean entries with head_id, device_id, mac_addr,
 * signal and flag. Gson's SerializedName maps the JSON key package to packageX, and every other
 * field maps by its exact name. UrlResponse, ResultBean and HeadBean all implement Serializable,
 * so the whole tree can go through Java serialization as long as the list held in head_list is
 * itself serializable.
 */
package com.alvarel.idoru.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UrlResponse extends BaseResponse implements Serializable {

    /**
     * Null until setResult runs or a deserializer fills it; getResult does no null handling.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Being static, it holds no hidden reference to an outer UrlResponse and can be created on its
     * own, for example by Gson.
     */
    public static class ResultBean implements Serializable {
        /**
         * sellerList : 商家列表URL
         * inviteHelp : 我来邀请URL
         * visitorInvite : 邀请访客URL
         * parkingHelp : 停车帮助URL
         * propertyFeeHelp : 物业费帮助URL
         * bidVote : 招投投票详情URL
         * serviceBid : 服务招标URL
         * suggest : 投诉建议详情URL
         * costPay : 物业缴费URL
         * coupon : 物业券URL
         * credits : 积分URL
         * knowledgeList : 物业知识URL列表
         * knowledgeDetai : 物业知识详情URL
         * newsList : 小区新闻URL列表
         * package : 开门包裹列表URL
         * repairList : 维修列表URL
         * repairDetail : 维修详情列表URL
         * repairSend : 维修监督列表URL
         * serviceCertificate : 服务证书URL
         * serviceProgram : 服务方案URL
         * serviceDetail : 服务详情URL
         * programDetal : 服务方案详情URL
         * story : 业委会报到URL
         * issueList : 业委会维修列表URL
         * issueDetail : 业委会维修详情URL
         * resultList : 业委会成果公示URL
         * resultDetail : 业委会成果公示详情URL
         * agreement : 用户协议URL
         * authorization : 授权书URL
         * offeIssue : 招标问题URL
         * financialStatement : 业委会财务详情URL
         */
        String mobile;
        /**
         * relevanceHelp, mobile and appkey are package-private and are not in the key list above.
         * They are still filled by name and read through the same plain accessors.
         */
        String relevanceHelp;

        String appkey;
        private String sellerList;
        private String inviteHelp;
        private String visitorInvite;
        private String parkingHelp;
        private String propertyFeeHelp;
        private String bidVote;
        private String serviceBid;
        /**
         * noticeList and noticeDetail are also absent from the key list, but they map to JSON keys
         * of the same names like the rest.
         */
        private String noticeList;
        private String noticeDetail;
        private String suggest;
        private String costPay;
        private String coupon;
        private String credits;
        private String knowledgeList;
        /**
         * Fields such as knowledgeDetai, programDetal and offeIssue bind to JSON keys with exactly
         * these spellings. Renaming one of them would leave it null unless a SerializedName keeps
         * the old key.
         */
        private String knowledgeDetai;
        private String newsList;
        /**
         * package is a Java keyword and can't be a field name, so this annotation binds the JSON
         * key "package" to packageX. Without it, Gson would look for a key named packageX.
         */
        @SerializedName("package")
        private String packageX;
        private String repairList;
        private String repairDetail;
        private String repairSend;
        private String serviceCertificate;
        private String serviceProgram;
        private String serviceDetail;
        private String programDetal;
        private String story;
        private String issueList;
        private String issueDetail;
        private String resultList;
        private String resultDetail;
        private String agreement;
        private String authorization;
        private String offeIssue;
        private String financialStatement;

        /**
         * Returns the stored list reference itself; it is null when no head list was set.
         */
        public List<HeadBean> getHead_list() {
            return head_list;
        }

        public void setHead_list(List<HeadBean> head_list) {
            this.head_list = head_list;
        }

        /**
         * Declared after its accessors, which changes nothing. Its element type has to stay
         * Serializable for the enclosing bean to serialize fully.
         */
        List<HeadBean> head_list;

        public String getRelevanceHelp() {
            return relevanceHelp;
        }

        public void setRelevanceHelp(String relevanceHelp) {
            this.relevanceHelp = relevanceHelp;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAppkey() {
            return appkey;
        }

        public void setAppkey(String appkey) {
            this.appkey = appkey;
        }

        /**
         * Each getter and setter pair from here on reads or replaces one field with no checks or
         * defaults. A null from a getter means the value was never set or was set to null.
         */
        public String getSellerList() {
            return sellerList;
        }

        public void setSellerList(String sellerList) {
            this.sellerList = sellerList;
        }

        public String getInviteHelp() {
            return inviteHelp;
        }

        public void setInviteHelp(String inviteHelp) {
            this.inviteHelp = inviteHelp;
        }

        public String getVisitorInvite() {
            return visitorInvite;
        }

        public void setVisitorInvite(String visitorInvite) {
            this.visitorInvite = visitorInvite;
        }

        public String getParkingHelp() {
            return parkingHelp;
        }

        public void setParkingHelp(String parkingHelp) {
            this.parkingHelp = parkingHelp;
        }

        public String getPropertyFeeHelp() {
            return propertyFeeHelp;
        }

        public void setPropertyFeeHelp(String propertyFeeHelp) {
            this.propertyFeeHelp = propertyFeeHelp;
        }

        public String getBidVote() {
            return bidVote;
        }

        public void setBidVote(String bidVote) {
            this.bidVote = bidVote;
        }

        public String getServiceBid() {
            return serviceBid;
        }

        public void setServiceBid(String serviceBid) {
            this.serviceBid = serviceBid;
        }

        public String getNoticeList() {
            return noticeList;
        }

        public void setNoticeList(String noticeList) {
            this.noticeList = noticeList;
        }

        public String getNoticeDetail() {
            return noticeDetail;
        }

        public void setNoticeDetail(String noticeDetail) {
            this.noticeDetail = noticeDetail;
        }

        public String getSuggest() {
            return suggest;
        }

        public void setSuggest(String suggest) {
            this.suggest = suggest;
        }

        public String getCostPay() {
            return costPay;
        }

        public void setCostPay(String costPay) {
            this.costPay = costPay;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public String getCredits() {
            return credits;
        }

        public void setCredits(String credits) {
            this.credits = credits;
        }

        public String getKnowledgeList() {
            return knowledgeList;
        }

        public void setKnowledgeList(String knowledgeList) {
            this.knowledgeList = knowledgeList;
        }

        public String getKnowledgeDetai() {
            return knowledgeDetai;
        }

        public void setKnowledgeDetai(String knowledgeDetai) {
            this.knowledgeDetai = knowledgeDetai;
        }

        public String getNewsList() {
            return newsList;
        }

        public void setNewsList(String newsList) {
            this.newsList = newsList;
        }

        /**
         * Code uses the Java name packageX; only serialization sees the key "package".
         */
        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getRepairList() {
            return repairList;
        }

        public void setRepairList(String repairList) {
            this.repairList = repairList;
        }

        public String getRepairDetail() {
            return repairDetail;
        }

        public void setRepairDetail(String repairDetail) {
            this.repairDetail = repairDetail;
        }

        public String getRepairSend() {
            return repairSend;
        }

        public void setRepairSend(String repairSend) {
            this.repairSend = repairSend;
        }

        public String getServiceCertificate() {
            return serviceCertificate;
        }

        public void setServiceCertificate(String serviceCertificate) {
            this.serviceCertificate = serviceCertificate;
        }

        public String getServiceProgram() {
            return serviceProgram;
        }

        public void setServiceProgram(String serviceProgram) {
            this.serviceProgram = serviceProgram;
        }

        public String getServiceDetail() {
            return serviceDetail;
        }

        public void setServiceDetail(String serviceDetail) {
            this.serviceDetail = serviceDetail;
        }

        public String getProgramDetal() {
            return programDetal;
        }

        public void setProgramDetal(String programDetal) {
            this.programDetal = programDetal;
        }

        public String getStory() {
            return story;
        }

        public void setStory(String story) {
            this.story = story;
        }

        public String getIssueList() {
            return issueList;
        }

        public void setIssueList(String issueList) {
            this.issueList = issueList;
        }

        public String getIssueDetail() {
            return issueDetail;
        }

        public void setIssueDetail(String issueDetail) {
            this.issueDetail = issueDetail;
        }

        public String getResultList() {
            return resultList;
        }

        public void setResultList(String resultList) {
            this.resultList = resultList;
        }

        public String getResultDetail() {
            return resultDetail;
        }

        public void setResultDetail(String resultDetail) {
            this.resultDetail = resultDetail;
        }

        public String getAgreement() {
            return agreement;
        }

        public void setAgreement(String agreement) {
            this.agreement = agreement;
        }

        public String getAuthorization() {
            return authorization;
        }

        public void setAuthorization(String authorization) {
            this.authorization = authorization;
        }

        public String getOffeIssue() {
            return offeIssue;
        }

        public void setOffeIssue(String offeIssue) {
            this.offeIssue = offeIssue;
        }

        public String getFinancialStatement() {
            return financialStatement;
        }

        public void setFinancialStatement(String financialStatement) {
            this.financialStatement = financialStatement;
        }

        /**
         * Serializable entry of head_list holding five strings. Nothing is parsed or checked, so
         * each value comes back exactly as it was stored.
         */
        public static class HeadBean implements Serializable {

            private String head_id;
            private String device_id;
            /**
             * mac_addr is kept as given; no format or case normalisation is applied.
             */
            private String mac_addr;
            /**
             * signal is stored as a string, so any numeric comparison needs explicit parsing by
             * the caller.
             */
            private String signal;

            //1 已添加 。0付加
            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            /**
             * flag is a String, so tests against its values need string equality such as
             * "1".equals(flag), not ==.
             */
            private String flag;

            public String getHead_id() {
                return head_id;
            }

            public void setHead_id(String head_id) {
                this.head_id = head_id;
            }

            public String getDevice_id() {
                return device_id;
            }

            public void setDevice_id(String device_id) {
                this.device_id = device_id;
            }

            public String getMac_addr() {
                return mac_addr;
            }

            public void setMac_addr(String mac_addr) {
                this.mac_addr = mac_addr;
            }

            public String getSignal() {
                return signal;
            }

            public void setSignal(String signal) {
                this.signal = signal;
            }
        }
    }
}
