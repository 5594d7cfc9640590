/*
 * Type 224 message holding a single productId string, which is null until set and is returned by
 * getProductId.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 224)
public class ProductResponse extends ApiMessage
{

    @SerializedName(key = "productId")
    private String productId;

    public String getProductId()
    {
        return productId;
    }

}
