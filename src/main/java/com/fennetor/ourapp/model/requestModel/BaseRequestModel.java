/*
 * Wraps a single request object under a "parameters" key. Gson writes the stored object's runtime
 * fields, giving {"parameters":{...}}.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseRequestModel {

    @SerializedName("parameters")
    @Expose
    private Object parameters;

    public Object getParameters() {
        return parameters;
    }

    public void setParameters(Object parameters) {
        this.parameters = parameters;
    }

}
