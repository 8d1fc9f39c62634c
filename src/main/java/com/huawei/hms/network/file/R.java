package com.huawei.hms.network.file;

/**
 * HMS 资源文件
 */
public final class R {
    private R() {
    }

    public static final class string {
        public static final int networkkit_httpdns_domain = 2131886471;
        public static final int spec_ip_0 = 2131886594;
        public static final int spec_ip_1 = 2131886595;
        public static final int spec_ip_2 = 2131886596;

        private string() {
        }
    }

    public static final class array {
        public static final int huawei_module_network_services = 2130903040;

        private array() {
        }
    }
}
