package com.valrovio.fetalHealth.consumer.charts;

import android.util.Pair;

/**
 * @description 控件坐标点
 */

public class ChRawUiPart {
    /** 类型数值*/
    Pair<Integer,Byte> pair;
}
