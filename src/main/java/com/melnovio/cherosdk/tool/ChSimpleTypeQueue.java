/*
 * Generic fixed-capacity ring buffer that overwrites its oldest element once full, using the same
 * mPos and index arithmetic as ChSimpleQueue but keeping no statistics. The backing array is
 * created by reflection from the class given to the constructor, so that class has to match T or
 * storing an element can throw ArrayStoreException. getValue(0) is the oldest held element and
 * getNewestValue the last one added, or null before any add.
 */
package com.melnovio.cherosdk.tool;

import java.lang.reflect.Array;

public class ChSimpleTypeQueue<T>{
    //环的坐标
    private int mPos = 0;
    //数据实际总长度
    private int count = 0;

    public T[] queues;
    private int lenth;

    //初始化需要传入预计容纳长度
    public ChSimpleTypeQueue(int l, Class classType) {
        queues = createArray(classType, l);
        this.lenth = l;
    }

    private T[] createArray(Class classType,int l) {
        return (T[]) Array.newInstance(classType,l);
    }

    public int getCacheLength() {
        return count > lenth ? lenth : count;
    }

    public void addValue(T value){
        count++;
        //以下取得是移除值,返回移除值时需要的
        if(mPos >= lenth){
            mPos = 0;
        }
        queues[mPos] = value;
        mPos++;
    }

    public T getValue(int index){
        if(count <= lenth){
            return queues[index];
        }else{
            return queues[(mPos+index)%lenth];
        }
    }

    public int getCount(){
        return count;
    }

    public T getNewestValue(){
        if(count == 0){
            return null;
        }
        return getValue(getCacheLength()-1);
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getCacheLength(); i++) {
            sb.append(getValue(i).toString());
            sb.append(" ");
        }
        return sb.toString();
    }
}
