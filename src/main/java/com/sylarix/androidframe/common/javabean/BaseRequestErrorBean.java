/*
 * Carries the type code and message of a failed request, written through two setters; the class
 * has no getters.
 */
package com.sylarix.androidframe.common.javabean;

/**
 * 请求失败的信息
 */
public class BaseRequestErrorBean {

    private int errorType;
    private String dataRequestErrorMessage;

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setDataRequestErrorMessage(String dataRequestErrorMessage) {
        this.dataRequestErrorMessage = dataRequestErrorMessage;
    }
}
