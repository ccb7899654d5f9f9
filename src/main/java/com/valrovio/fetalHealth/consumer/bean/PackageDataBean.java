package com.valrovio.fetalHealth.consumer.bean;

/**
 * One item of the hospital bag checklist: name, amount text, its number in the default list, and
 * whether it is prepared. The lists are kept as JSON in SharedPreferences.
 */
public class PackageDataBean {

    private String name;
    private String number;
    /**
     * The item's number in the default list; only the constructor sets it.
     */
    private int id;
    private boolean isprepare;

    public PackageDataBean(String name, String number, int id, boolean isprepare) {
        this.name = name;
        this.number = number;
        this.id = id;
        this.isprepare = isprepare;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public boolean isIsprepare() {
        return isprepare;
    }

    /**
     * isprepare is the only field that changes after construction.
     */
    public void setIsprepare(boolean isprepare) {
        this.isprepare = isprepare;
    }
}
