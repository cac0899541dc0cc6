/*
 * Callback pair for an AdResponse: onSuccess gets the response alone, and onFailure also gets a
 * string.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public interface ResponseListener {
    void onSuccess(AdResponse adResponse);

    void onFailure(AdResponse adResponse, String str);
}
