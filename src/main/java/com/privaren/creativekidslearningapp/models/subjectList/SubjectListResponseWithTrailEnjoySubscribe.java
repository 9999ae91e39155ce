/*
 * Top-level Gson response holding three arrays under the keys "Enoyall", "trial" and
 * "subscribeList", parsed into Enoyall, Trial and SubscribeList items. A key absent from the JSON
 * leaves its list null rather than empty, so callers must check for null before iterating.
 */
package com.privaren.creativekidslearningapp.models.subjectList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubjectListResponseWithTrailEnjoySubscribe {



@SerializedName("Enoyall")
@Expose
private List<Enoyall> enoyall = null;
@SerializedName("trial")
@Expose
private List<Trial> trial = null;
@SerializedName("subscribeList")
@Expose
private List<SubscribeList> subscribeList = null;

public List<Enoyall> getEnoyall() {
return enoyall;
}

public void setEnoyall(List<Enoyall> enoyall) {
this.enoyall = enoyall;
}

public List<Trial> getTrial() {
return trial;
}

public void setTrial(List<Trial> trial) {
this.trial = trial;
}

public List<SubscribeList> getSubscribeList() {
return subscribeList;
}

public void setSubscribeList(List<SubscribeList> subscribeList) {
this.subscribeList = subscribeList;
}

}
