/*
 * Reply model of the version call: the data field has no setters, so only deserialization fills
 * it; it holds url, version and packagename, and getData returns it in place of BaseModel's null.
 */
package com.brivorio.base_api.php.model;

/** The latest app version: its number, package name and download URL. */
public class BrivorioModel extends BaseModel<BrivorioModel.DataBean> {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String version;
        private String packagename;

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }

        public String getPackagename() {
            return packagename;
        }
    }
}
