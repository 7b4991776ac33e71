/*
 * Version request whose accessors use names that differ from the fields. The client_type methods
 * read and write client, and the net_condiction methods read and write net_condition; cps_id,
 * cps_name and app_name have no accessors and are set directly.
 */
package com.synerel.vstrip.model.request;

public class VersionReqParam extends BaseRequest {

    public String getClient_type() {
        return client;
    }

    public void setClient_type(String client_type) {
        this.client = client_type;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getNet_condiction() {
        return net_condition;
    }

    public void setNet_condiction(String net_condition) {
        this.net_condition = net_condition;
    }

    public String cps_id, cps_name, client, app_name, app_version, net_condition;
}
