/*
 * Mutable holder of configId, configName, payScene and payType, with one getter and one setter for
 * each.
 */
package com.zalvitro.videoeditor.bean;

public class VipPayWayEntity {
    /**
     * The fields are package-private, so classes in this package can read and write them directly
     * without the setters.
     */
    int configId;
    String configName;
    int payScene;
    int payType;

    public int getConfigId() {
        return this.configId;
    }

    public String getConfigName() {
        return this.configName;
    }

    public int getPayScene() {
        return this.payScene;
    }

    public int getPayType() {
        return this.payType;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public void setPayScene(int payScene) {
        this.payScene = payScene;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
