package com.zalvitro.videoeditor.bean;

/**
 * Mutable record holding an int id, the strings apkNo, specsName and createTime, the ints specsDay
 * and specsMoney, and the flags isEnable and isSelected. Each value has a getter and a setter.
 */
public class VipSpecsEntity {
    String apkNo;
    String createTime;
    int id;
    boolean isEnable;
    /**
     * Unlike the other fields, isSelected is public, so any code can change it directly as well as
     * through setSelected.
     */
    public boolean isSelected;
    int specsDay;
    int specsMoney;
    String specsName;

    public String getApkNo() {
        return this.apkNo;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public int getId() {
        return this.id;
    }

    public int getSpecsDay() {
        return this.specsDay;
    }

    public int getSpecsMoney() {
        return this.specsMoney;
    }

    public String getSpecsName() {
        return this.specsName;
    }

    /**
     * Boolean accessors use the is-prefix: isEnable reads the flag and setEnable writes it.
     */
    public boolean isEnable() {
        return this.isEnable;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setApkNo(String apkNo) {
        this.apkNo = apkNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setSpecsDay(int specsDay) {
        this.specsDay = specsDay;
    }

    public void setSpecsMoney(int specsMoney) {
        this.specsMoney = specsMoney;
    }

    public void setSpecsName(String specsName) {
        this.specsName = specsName;
    }
}
