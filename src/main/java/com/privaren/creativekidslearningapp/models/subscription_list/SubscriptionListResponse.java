/*
 * Gson-bound record for one subscription entry, with the same JSON keys as SubscribeList plus an
 * isSubscribed flag. The annotated fields come from the JSON, while isSubscribed carries no
 * annotations at all.
 */
package com.privaren.creativekidslearningapp.models.subscription_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionListResponse {

    @SerializedName("PID")
    @Expose
    private Integer parentId;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("CLASS")
    @Expose
    private String cLASS;
    @SerializedName("NAME")
    @Expose
    private String name;
    @SerializedName("ID")
    @Expose
    private Integer id;
    @SerializedName("mailid")
    @Expose
    private Object mailid;
    @SerializedName("createtime")
    @Expose
    private String createtime;
    @SerializedName("titlename")
    @Expose
    private String titlename;

    private boolean isSubscribed;

    /**
     * The flag is a primitive boolean, so unlike the boxed fields this never returns null; false
     * means either not subscribed or never set.
     */
    public boolean isSubscribed() {
        return isSubscribed;
    }

    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Integer getPID() {
        return parentId;
    }

    public void setPID(Integer parentId) {
        this.parentId = parentId;
    }

    public String getCLASS() {
        return cLASS;
    }

    public void setCLASS(String cLASS) {
        this.cLASS = cLASS;
    }

    public String getNAME() {
        return name;
    }

    public void setNAME(String name) {
        this.name = name;
    }

    public Integer getID() {
        return id;
    }

    public void setID(Integer id) {
        this.id = id;
    }

    public Object getMailid() {
        return mailid;
    }

    public void setMailid(Object mailid) {
        this.mailid = mailid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getTitlename() {
        return titlename;
    }

    public void setTitlename(String titlename) {
        this.titlename = titlename;
    }

}
