/*
 * Type 233 message whose country list is a public field, so callers read or replace it directly;
 * there is no getter.
 */
package com.selbera.live.message.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;
import com.selbera.live.ui.country.CountryItem;

import java.util.List;

@MessageType(value = 233)
public class CountryListResponse extends ApiMessage
{
    @SerializedName(key = "countries")
    public List<CountryItem> countries;
}
