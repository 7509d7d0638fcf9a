/*
 * Holds one job posting as a BaseModel bean: ids and names as strings, the wage range and
 * education requirement as ints, firm size, place, and a total count. Each field has a plain
 * getter and setter with no checks, so a wageStart above wageEnd is stored as given. Only the
 * province and city getters turn null into an empty string; every other string getter returns null
 * when its field is unset.
 */
package com.welretra.teacher.model;

import library.commonModel.BaseModel;

public class EmployModel extends BaseModel {
    private String positionId;//职位Id
    private String firmName;//单位名称
    private String positionName;//职位名称
    private int wageStart;//岗位薪资区间Start
    private int wageEnd;//岗位薪资区间End
    /**
     * Kept as a raw int code; nothing in this class maps it to text.
     */
    private int eduClaim;//学历要求
    private String firmScale;//单位规模
    private String province;//所在省
    private String city;//所在市
    private String location;//单位地址
    private int total;//总数

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public int getWageStart() {
        return wageStart;
    }

    public void setWageStart(int wageStart) {
        this.wageStart = wageStart;
    }

    public int getWageEnd() {
        return wageEnd;
    }

    public void setWageEnd(int wageEnd) {
        this.wageEnd = wageEnd;
    }

    public int getEduClaim() {
        return eduClaim;
    }

    public void setEduClaim(int eduClaim) {
        this.eduClaim = eduClaim;
    }

    public String getFirmScale() {
        return firmScale;
    }

    public void setFirmScale(String firmScale) {
        this.firmScale = firmScale;
    }

    public String getProvince() {
        // Returning "" for null lets callers join place parts directly, e.g. "" + "" stays empty
        // where two nulls would concatenate to "nullnull".
        return province == null ? "" : province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
