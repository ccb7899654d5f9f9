/*
 * Holds an app-wide debug flag and log and data path strings.
 */
package com.valrovio.fetalHealth.consumer.utils;

public class Settings {
	public static final boolean DEBUG = true;
	public static String COMMON_LOG = "";//日志存放总路径
	public static String DATA_FILE_PATH =""; //数据路径

}
