/*
 * Listener told before a peripheral upgrade starts, as its progress changes, and once when it
 * finishes with success or failure.
 */
package com.valrovio.fetalHealth.consumer.intefaceview;

public  interface ChUpgradeView  {
    /**
     * 准备升级
     */
    void onPeripheralWillUpgrade();
    /**
     * 升级中
     */
    void  onPeripheralProgress(float  progress);
    /**
     * 升级完成
     */
    void  onPeripheralUpgradeFinish(boolean  success);
}
