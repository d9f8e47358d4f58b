// Stand-in for the second shopping-app SDK's attach parameters.
package com.kepler.jd.sdk.bean;

/**
 * Extra data attached to an opened page.
 */
public class KeplerAttachParameter {
    private String customerInfo;

    public void setCustomerInfo(String customerInfo) {
        this.customerInfo = customerInfo;
    }
}
