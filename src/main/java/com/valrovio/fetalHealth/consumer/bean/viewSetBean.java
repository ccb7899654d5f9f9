package com.valrovio.fetalHealth.consumer.bean;

/**
 * Display setting of one curve: whether it is shown, its name, and whether its row carries the
 * move-to-bottom action. The list is kept as JSON in SharedPreferences.
 */
public class viewSetBean {

    private boolean isSelect;
    private String content;
    private boolean isBottom;

    public viewSetBean(boolean isSelect, String content, boolean isBottom) {
        this.isSelect = isSelect;
        this.content = content;
        this.isBottom = isBottom;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getContent() {
        return content;
    }

    public boolean getIsBottom() {
        return isBottom;
    }

    public void setIsBottom(boolean isBottom) {
        this.isBottom = isBottom;
    }
}
