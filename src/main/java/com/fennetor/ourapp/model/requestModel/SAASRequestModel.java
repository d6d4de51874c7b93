package com.fennetor.ourapp.model.requestModel;

/**
 * Body of the SaaS create-order call, sent as it is (not wrapped).
 */
public class SAASRequestModel {
}
