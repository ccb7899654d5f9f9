/*
 * Fixed-capacity ring buffer of floats that overwrites its oldest entry once full and keeps a
 * running total, average and maximum of the entries it holds. addValue is the only writer: it
 * replaces the slot at mPos, raises max directly or, when setComputerMax(true) was called and the
 * removed value equalled max, rescans through checkMax, then adjusts total and avg in checkAvg.
 * getValue maps a logical index, oldest first, onto the array, and the other readers build on it.
 */
package com.melnovio.cherosdk.tool;

import android.util.Pair;

/**
 * 这里存储应存储转换后的value
 */
public class ChSimpleQueue {
    //环的坐标
    private int mPos = 0;
    //数据实际总长度
    private int count = 0;
    //缓存最大值.不考虑干扰值
    private float max = -1000000;
    //总平均值
    private float avg = 0;
    //纯数据总值
    private float total = 0;
    /**
     * While false, removing the current maximum leaves max unchanged even though that value has
     * left the ring.
     */
    private boolean isComputerMax = false;

    public float[] queues;
    private int lenth;

    //初始化需要传入预计容纳长度
    public ChSimpleQueue(int lenth) {
        queues = new float[lenth];
        this.lenth = lenth;
    }

    public int getCacheLength() {
        return count > lenth ? lenth : count;
    }

    public void addValue(float value){
        count++;
        //以下取得是移除值,返回移除值时需要的
        if(mPos >= lenth){
            mPos = 0;
        }
        // Until the ring wraps this slot still holds the array's initial 0, so deleted is 0 and
        // checkAvg only adds.
        float deleted = queues[mPos];

        queues[mPos] = value;
        mPos++;

        if(value >= max){
            //遇到更大值,最大值修改
            max = value;
        }else if(max == deleted){
            if(isComputerMax){
                long time = System.currentTimeMillis();
                //队列中有俩值相等的情况,可能出现这种情况,max==deleted无法判断准确性.所以再次判断max
                //最大值被移除需要重新遍历计算新的最大值
                checkMax();
                CrLog.d("wzdebug","queue cost:"+(System.currentTimeMillis()-time));
            }
        }

        checkAvg(deleted,value);
    }

    /**
     * Keeps total as the sum of held entries; with length 3, adding 1, 2, 3 gives total 6 and avg
     * 2, then adding 4 removes 1, giving total 9 and avg 3.
     */
    private void checkAvg(float remove,float add) {
        total += add;
        total -= remove;
        avg = total/getCacheLength();
    }

    private void checkMax() {
        max = -10000000;
        for (int i = 0; i < getCacheLength(); i++) {
            if(max < getValue(i)){
                max = getValue(i);
            }
        }
    }

    public float getAvg() {
        return avg;
    }

    /**
     * Before wrapping the index maps straight to the array; afterwards mPos is the oldest slot, so
     * with length 3 and 1 to 4 added the array is [4,2,3], mPos is 1, index 0 returns 2 and index
     * 2 returns 4.
     */
    public float getValue(int index){
        if(count <= lenth){
            return queues[index];
        }else{
            return queues[(mPos+index)%lenth];
        }
    }

    public int getCount(){
        return count;
    }

    public int getLenth(){
        return lenth;
    }

    public float getNewestValue(){
        if(count == 0){
            return 0;
        }
        return getValue(getCacheLength()-1);
    }

    public float getMax() {
        return max;
    }

    public float getTotal() {
        return total;
    }

    /**
     * Returns (max, min) in that order; an empty queue yields -100000 and Float.MAX_VALUE.
     */
    public Pair<Float,Float> getRange(){
        float max = -100000;
        float min = Float.MAX_VALUE;
        float f;
        for (int i = 0; i < getCacheLength(); i++) {
            f = getValue(i);
            if(f>max){
                max = f;
            }
            if(f<min){
                min = f;
            }
        }
        return new Pair<>(max,min);
    }

    /*
    若存在多个系统时,当另外一个滚动曲线进行最大值变化时,需要设置是否计算最大值
     */
    public void setComputerMax(boolean computerMax) {
        isComputerMax = computerMax;
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getCacheLength(); i++) {
            sb.append(getValue(i));
            sb.append(" ");
        }
        return sb.toString();
    }
}
