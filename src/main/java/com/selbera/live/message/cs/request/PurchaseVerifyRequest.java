/*
 * Type 225 packet holding two strings, purchaseData and signatureData, set independently. This
 * class only keeps them as given and does no checking itself, so each stays null unless the caller
 * sets it.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 225)
public class PurchaseVerifyRequest extends Packet {
    @SerializedName(key="purchaseData")
    private String purchaseData;
    @SerializedName(key = "signatureData")
    private String signatureData;

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    public void setSignatureData(String signatureData) {
        this.signatureData = signatureData;
    }
}
