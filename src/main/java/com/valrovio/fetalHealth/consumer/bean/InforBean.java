package com.valrovio.fetalHealth.consumer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One information category (the first is the pregnancy notes, typeId 1, the second the pregnancy
 * recipes, typeId 2) with its articles. Passed between screens as a Serializable extra.
 */
public class InforBean implements Serializable {

    /**
     * DetailsBean is Serializable too, because it is written out with the outer bean. The list is
     * null if the answer has no details.
     */
    private List<DetailsBean> details;

    public List<DetailsBean> getDetails() {
        return details;
    }

    /**
     * One article: title, summary, picture address, and the id that opens its page online.
     */
    public static class DetailsBean implements Serializable {

        private int id;
        private String title;
        private String summary;
        private String picture;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getPicture() {
            return picture;
        }
    }
}
