package com.fennetor.ourapp.util;

/**
 * One label of the label store, the text under its key in English and Arabic (see
 * Pref.updateLabels).
 */
public class Label {

    public static class Result {
        private String key;
        private String en;
        private String ar;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getEn() {
            return en;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public String getAr() {
            return ar;
        }

        public void setAr(String ar) {
            this.ar = ar;
        }
    }
}
