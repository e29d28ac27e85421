package com.zalvitro.videoeditor.bean;

/**
 * Answer to user/sendSms, filled by Gson. code is 1 after a code sent for registration and 200
 * after one sent for a password reset; data is then the SMS serial number (smsLsh) that the
 * register or reset request sends back, and message tells why a code was not sent.
 */
public class MsgBean {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public String getData() {
        return this.data;
    }

    @Override
    public String toString() {
        return "MsgBean{code=" + this.code + ", message=" + this.message + ", data=" + this.data + "}";
    }
}
