package com.fennetor.ourapp.model;

/**
 * Response of the SaaS create-order call.
 */
public class SaasUrlResponse {
}
