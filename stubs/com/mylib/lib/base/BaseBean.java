/*
 * Stand-in for the maker's library class com.mylib.lib.base.BaseBean, which is not served by any
 * registry: the serializable base of the app's beans.
 */
package com.mylib.lib.base;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
