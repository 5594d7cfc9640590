/*
 * Holds a set of app settings: strings such as appPhone, fileUrl, imgUrl and uploadUrl, a media
 * host and port, and fee and price values. Each field has a plain getter and setter pair and
 * carries a @SerializedName key equal to its Java name. Only moneyTransferTax starts from a
 * non-default value, and only it has a second setter.
 */
package com.selbera.live.message.object;

import app.annotation.SerializedName;

public class AppConfig {
    @SerializedName(key = "appPhone")
    private String appPhone;
    @SerializedName(key = "feeChangeName")
    private int feeChangeName;
    /**
     * This is a float, unlike feeChangeName which is an int, so fractional fees are kept.
     */
    @SerializedName(key = "feeSendBoostMsg")
    private float feeSendBoostMsg;
    @SerializedName(key = "fileUrl")
    private String fileUrl;
    @SerializedName(key = "imgUrl")
    private String imgUrl;
    @SerializedName(key = "mediaHost")
    private String mediaHost;
    /**
     * Defaults to 0 when unset, and getMediaPort returns that 0 as is, with no fallback port.
     */
    @SerializedName(key = "mediaPort")
    private int mediaPort;
    /**
     * Starts at 5 rather than 0, so getMoneyTransferTax returns 5.0 until a setter overwrites it.
     */
    @SerializedName(key = "moneyTransferTax")
    private float moneyTransferTax = 5;
    /**
     * Stored as a String while feeChangeName is an int; the two are separate values, and nothing
     * here converts one to the other.
     */
    @SerializedName(key = "priceChangeName")
    private String priceChangeName;
    @SerializedName(key = "priceCoinPerDiamondTransfer")
    private int priceCoinPerDiamondTransfer;
    @SerializedName(key = "priceSpeaker")
    private String priceSpeaker;
    @SerializedName(key = "uploadUrl")
    private String uploadUrl;

    public String getAppPhone() {
        return appPhone;
    }

    public int getFeeChangeName() {
        return feeChangeName;
    }

    public float getFeeSendBoostMsg() {
        return feeSendBoostMsg;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMediaHost() {
        return mediaHost;
    }

    public int getMediaPort() {
        return mediaPort;
    }

    public float getMoneyTransferTax() {
        return moneyTransferTax;
    }

    public String getPriceChangeName() {
        return priceChangeName;
    }

    public int getPriceCoinPerDiamondTransfer() {
        return priceCoinPerDiamondTransfer;
    }

    public String getPriceSpeaker() {
        return priceSpeaker;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setAppPhone(String appPhone) {
        this.appPhone = appPhone;
    }

    public void setFeeChangeName(int feeChangeName) {
        this.feeChangeName = feeChangeName;
    }

    public void setFeeSendBoostMsg(float feeSendBoostMsg) {
        this.feeSendBoostMsg = feeSendBoostMsg;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMediaHost(String mediaHost) {
        this.mediaHost = mediaHost;
    }

    public void setMediaPort(int mediaPort) {
        this.mediaPort = mediaPort;
    }

    public void setMoneyTransferTax(float moneyTransferTax) {
        this.moneyTransferTax = moneyTransferTax;
    }

    /**
     * Overload for int callers: a call such as setMoneyTransferTax(3) picks this version over the
     * float one and stores 3.0f after widening; ints whose magnitude exceeds 16777216 may round
     * when widened to float.
     */
    public void setMoneyTransferTax(int tax) {
        this.moneyTransferTax = tax;
    }

    public void setPriceChangeName(String priceChangeName) {
        this.priceChangeName = priceChangeName;
    }

    public void setPriceCoinPerDiamondTransfer(int priceCoinPerDiamondTransfer) {
        this.priceCoinPerDiamondTransfer = priceCoinPerDiamondTransfer;
    }

    public void setPriceSpeaker(String priceSpeaker) {
        this.priceSpeaker = priceSpeaker;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
