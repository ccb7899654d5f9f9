/*
 * Holds heart-rate samples as parallel time and value lists, plus fetal-movement times. It returns
 * the entries that fall inside an inclusive time window.
 */
package com.valrovio.fetalHealth.consumer.charts;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class ChRawHistoryManager {

    List<Long> heartRateTime =  new ArrayList<>();
    List<Integer> heartRateValue = new ArrayList<>();
    List<Long> movmentTime = new ArrayList<>();


    //设置数据
    public void setFiles(List<Long> heartRateTime,List<Integer> heartRateValue){
        // Appends rather than replaces, so repeated calls accumulate; the two lists are matched by
        // index.
        this.heartRateTime.addAll(heartRateTime);
        this.heartRateValue.addAll(heartRateValue);
    }
    //设置胎动
    public void setMovement(List<Long> movmentTime ){
        // Keeps the caller's list itself, replacing the previous one.
        this.movmentTime = movmentTime;
    }
    //获取新的数据
    public List<Pair<Long,Integer>> getData(long startTime,long endTime){
        List<Pair<Long,Integer>> data = new ArrayList<>();
        for (int i = 0; i < heartRateTime.size(); i++) {
            if(heartRateTime.get(i) >= startTime && heartRateTime.get(i) <= endTime){
                // Values above 200 are capped, so 215 becomes 200. heartRateValue must be at least
                // as long as heartRateTime.
                data.add(new Pair<>(heartRateTime.get(i),heartRateValue.get(i) > 200 ? 200:heartRateValue.get(i)));
            }
        }
        return data;
    }
    //获取胎动
    public List<Long> getMovementTime(long startTime,long endTime){
        List<Long> movementTime = new ArrayList<>();
        for (int i = 0; i < movmentTime.size(); i++) {
            if(movmentTime.get(i) >= startTime && movmentTime.get(i) <= endTime){
                    movementTime.add(movmentTime.get(i));
            }
        }
        return movementTime;
    }

}
