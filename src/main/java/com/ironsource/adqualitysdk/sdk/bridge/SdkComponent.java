/*
 * The contract each SDK component meets: string getters, start and release, and report, which
 * takes a name and an argument list.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public interface SdkComponent {
    String getFormat();

    String getLabel();

    String getRegion();

    String getSecret();

    String getTitle();

    String getUrl();

    String getVersion();

    void release();

    void report(String str, List<Object> list);

    void start();
}
