/*
 * Plain data holder for a client version record: every field is a String that stays null until its
 * setter is called, and nothing here goes beyond storing and returning values.
 */
package com.rentalor.appformwork.type;

public class ClientVersion implements BaseType{

    private String befVersionBuild;
    /**
     * 版本主键
     */
    private String editionId;
    /**
     * 更新内容简介
     */
    private String introduction;
    /**
     * 下载地址
     */
    private String downloadUrl;
    private String befClientBuild;
    private String appId;
    /**
     * 所属操作系统平台
     */
    private String os;
    private String interStyle;
    private String update;
    /**
     * 展示按钮数
     */
    private String buttonNumber;


    /**
     * Each getter returns the stored reference as is, null when never set.
     */
    public String getAppId() {
        return appId;
    }

    public String getBefClientBuild() {
        return befClientBuild;
    }

    public String getBefVersionBuild() {
        return befVersionBuild;
    }

    public String getButtonNumber() {
        return buttonNumber;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getEditionId() {
        return editionId;
    }

    public String getInterStyle() {
        return interStyle;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getOs() {
        return os;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBefClientBuild(String befClientBuild) {
        this.befClientBuild = befClientBuild;
    }

    public void setBefVersionBuild(String befVersionBuild) {
        this.befVersionBuild = befVersionBuild;
    }

    public void setButtonNumber(String buttonNumber) {
        this.buttonNumber = buttonNumber;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setEditionId(String editionId) {
        this.editionId = editionId;
    }

    public void setInterStyle(String interStyle) {
        this.interStyle = interStyle;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setUpdate(String update) {
        this.update = update;
    }


}
