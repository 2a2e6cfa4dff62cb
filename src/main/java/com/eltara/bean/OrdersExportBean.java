/*
 * Holds one exported order row as plain fields, with a getter and a setter for each. No method
 * validates or converts anything, so callers decide what the int flags and long timestamps mean.
 * Nothing ties the fields together: setting one never changes another. A new instance has 0, 0.0f
 * or null in every field until its setters are called.
 */
package com.eltara.bean;

public class OrdersExportBean {
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCompanynumber() {
        return companynumber;
    }

    public void setCompanynumber(String companynumber) {
        this.companynumber = companynumber;
    }

    public String getCompanylogo() {
        return companylogo;
    }

    public void setCompanylogo(String companylogo) {
        this.companylogo = companylogo;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getCourierid() {
        return courierid;
    }

    public void setCourierid(String courierid) {
        this.courierid = courierid;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public int getIsmodified() {
        return ismodified;
    }

    public void setIsmodified(int ismodified) {
        this.ismodified = ismodified;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * The fields are declared after the accessors; ismodified, isdelete and state are plain ints
     * with no range enforced here.
     */
    private long id;
    private String number;
    private String companynumber;
    private String companylogo;
    private float weight;
    private long createtime;
    private String courierid;

    private int ismodified;
    private int isdelete;
    private int state;
    private long updatetime;
}
