// Stand-in for the second shopping-app SDK's attach parameters.
package com.kepler.jd.sdk.bean;

/**
 * Extra data attached to an opened page.
 */
public class KeplerAttachParameter {
    public void setCustomerInfo(String customerInfo) {
    }
}
