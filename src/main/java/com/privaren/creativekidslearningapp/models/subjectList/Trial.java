/*
 * Gson-bound record for one element of the "trial" array, with the same JSON keys and field types
 * as Enoyall. The accessors read or replace fields with no checks, and any key missing from the
 * JSON leaves its field null.
 */
package com.privaren.creativekidslearningapp.models.subjectList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Trial {

@SerializedName("PID")
@Expose
private Integer parentId;
@SerializedName("CLASS")
@Expose
private String cLASS;
@SerializedName("NAME")
@Expose
private String name;
/**
 * Upper-case "ID" differs from the lower-case "id" key used in SubjectList. Gson matches names
 * exactly, so a key in the other case leaves this field null.
 */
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
