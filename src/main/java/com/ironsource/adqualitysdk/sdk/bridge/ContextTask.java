/*
 * Builds an AdUnitManager for the given context, app key and adapter, then connects the adapter
 * through ReportData with the name, token and config this task carries.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

final class ContextTask extends Task {


    private Context context;
    private String appKey;
    private AdapterBase adapter;
    private String adapterName;
    private String adapterToken;
    private AdapterConfig config;

    ContextTask(ReportData reportData, Context context, String appKey, AdapterBase adapter,
                String adapterName, String adapterToken, AdapterConfig config) {
        this.reportData = reportData;
        this.context = context;
        this.appKey = appKey;
        this.adapter = adapter;
        this.adapterName = adapterName;
        this.adapterToken = adapterToken;
        this.config = config;
    }


    @Override
    public final void execute() {
        // The manager must exist first because connectAdapter receives it together with the same
        // adapter.
        AdUnitManager adUnitManager = ReportData.createAdUnitManager(reportData, context, appKey, adapter);
        ReportData.connectAdapter(reportData, context, adapterName, adapterToken, config, adUnitManager, true, adapter);
    }

    private ReportData reportData;

}
