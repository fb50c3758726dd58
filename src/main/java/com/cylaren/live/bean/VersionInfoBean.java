/*
 * Holds version info: an int version number, a target URL and descriptive text, all nested under
 * versionInfo.
 */
package com.cylaren.live.bean;

/**
 * 版本信息.
 */
public class VersionInfoBean {
    private InfoBean versionInfo;

    public InfoBean getVersionInfo() {
        return versionInfo;
    }

    public static class InfoBean {
        private int versionNumber;
        private String targetUrl;
        /**
         * Has the same name as the outer field but holds text, not the nested object.
         */
        private String versionInfo;

        public int getVersionNumber() {
            return versionNumber;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public String getVersionInfo() {
            return versionInfo;
        }
    }
}
