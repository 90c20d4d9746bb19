/*
 * Response model whose data part is a list of entries, each holding a voice_rate and a description
 * string; getVoiceRate exposes the snake_case field under a camel-case name.
 */
package com.brivorio.base_api.php.model;

public class RateCountryModel extends BaseModel<java.util.List<RateCountryModel.DataBean>> {

    private java.util.List<DataBean> data;

    @Override
    public java.util.List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String voice_rate;
        private String description;

        public String getVoiceRate() {
            return voice_rate;
        }

        public String getDescription() {
            return description;
        }
    }
}
