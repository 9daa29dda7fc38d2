/*
 * Holds the sign-in result's code, state and transaction in public fields, which the constructor
 * sets together.
 */
package com.lornelio.account.events;

/**
 * Posted by the WeChat callback screen with the authorization code of a finished sign-in.
 */
public class WechatSucEvent {
    public String code;
    public String state;
    public String transaction;

    public WechatSucEvent(String code, String state, String transaction) {
        this.code = code;
        this.state = state;
        this.transaction = transaction;
    }
}
