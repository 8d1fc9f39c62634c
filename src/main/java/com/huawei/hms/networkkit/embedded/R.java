package com.huawei.hms.networkkit.embedded;

/**
 * HMS NetWorkKit
 */
public final class R {
    private R() {
    }

    public static final class string {
        public static final int networkkit_httpdns_domain;
        public static final int spec_ip_0;
        public static final int spec_ip_1;
        public static final int spec_ip_2;

        static {
            networkkit_httpdns_domain = 2131886471;
            spec_ip_0 = 2131886594;
            spec_ip_1 = 2131886595;
            spec_ip_2 = 2131886596;
        }

        private string() {
        }
    }

    public static final class array {
        public static final int huawei_module_network_services = 2130903040;

        private array() {
        }
    }
}
