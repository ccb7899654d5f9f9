package com.valrovio.fetalHealth.consumer.bean;

/**
 * Answer of the app update check (ApiService.getAppLatestVersion). Its readers stay out of the
 * build, so it carries no fields.
 */
public class AppUpdateInfoBean {
}
