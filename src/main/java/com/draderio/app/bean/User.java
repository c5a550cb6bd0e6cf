package com.draderio.app.bean;

import com.mylib.lib.base.BaseBean;

/**
 * The logged-in user, stored by UserSp; the per-user tables are named after the uid.
 */
public class User extends BaseBean {
    private String uid;

    public String getUid() {
        return uid;
    }
}
