package com.draderio.app.bean;

import com.mylib.lib.base.BaseBean;

/**
 * The bound band's details, stored by DeviceSp.
 */
public class DeviceInfo extends BaseBean {
    private String hardwarVersion;

    public String getHardwarVersion() {
        return hardwarVersion;
    }
}
