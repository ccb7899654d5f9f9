package com.valrovio.fetalHealth.consumer.bean;

/**
 * Unwrapped answer of the token refresh (oauth/token): the same status, message and OAuth tokens
 * as the logins answer.
 */
public class TokenBean extends LoginSuccessBean {
}
