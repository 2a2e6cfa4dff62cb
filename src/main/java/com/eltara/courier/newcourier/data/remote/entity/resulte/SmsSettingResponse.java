/*
 * Holds SMS setting data as a tree of beans: the outer object holds three nested objects plus two
 * strings, and TemplateBean in turn holds a GOTNOTIFYBean with three string fields. Every member
 * is a direct getter or setter, so any nested object is null until set and must be checked before
 * reading its fields.
 */
package com.eltara.courier.newcourier.data.remote.entity.resulte;

public class SmsSettingResponse {

    private ParameterBean parameter;
    private TemplateBean template;
    private ExpandtempBean expandtemp;
    private String nextExpandNum;
    private String sentShortLink;

    public ParameterBean getParameter() {
        return parameter;
    }

    public void setParameter(ParameterBean parameter) {
        this.parameter = parameter;
    }

    public TemplateBean getTemplate() {
        return template;
    }

    public void setTemplate(TemplateBean template) {
        this.template = template;
    }

    public ExpandtempBean getExpandtemp() {
        return expandtemp;
    }

    public void setExpandtemp(ExpandtempBean expandtemp) {
        this.expandtemp = expandtemp;
    }

    public String getNextExpandNum() {
        return nextExpandNum;
    }

    public void setNextExpandNum(String nextExpandNum) {
        this.nextExpandNum = nextExpandNum;
    }

    public String getSentShortLink() {
        return sentShortLink;
    }

    public void setSentShortLink(String sentShortLink) {
        this.sentShortLink = sentShortLink;
    }

    /**
     * Nested classes are static, so each can be created and filled without an outer
     * SmsSettingResponse instance.
     */
    public static class ParameterBean {

        /**
         * The field uses a Chinese identifier, and its accessors keep it verbatim as get店铺名称 and
         * set店铺名称.
         */
        private String 店铺名称;

        public String get店铺名称() {
            return 店铺名称;
        }

        public void set店铺名称(String 店铺名称) {
            this.店铺名称 = 店铺名称;
        }
    }

    public static class TemplateBean {

        /**
         * The field and its accessors keep the all-caps name GOTNOTIFY.
         */
        private GOTNOTIFYBean GOTNOTIFY;

        public GOTNOTIFYBean getGOTNOTIFY() {
            return GOTNOTIFY;
        }

        public void setGOTNOTIFY(GOTNOTIFYBean GOTNOTIFY) {
            this.GOTNOTIFY = GOTNOTIFY;
        }

        public static class GOTNOTIFYBean {

            private String tempType;
            private String type;
            private String content;

            public String getTempType() {
                return tempType;
            }

            public void setTempType(String tempType) {
                this.tempType = tempType;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }

    /**
     * Declares no members, so an instance carries no data beyond its own presence.
     */
    public static class ExpandtempBean {
    }
}
