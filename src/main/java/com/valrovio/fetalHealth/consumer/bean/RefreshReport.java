/*
 * Has no fields or methods, so only its type carries meaning.
 */
package com.valrovio.fetalHealth.consumer.bean;

public class RefreshReport {
}
