// Stand-in for the one-click-login SDK's page adapter: gives a subclass the views of
// AuthPageActivity and its lifecycle.
package cn.fly.verify.ui.component;

import android.app.Activity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.ViewGroup;

/**
 * Customises the auth page. The page creates the adapter, then calls onCreate, onResume and
 * onDestroy from its own lifecycle.
 */
public class LoginAdapter {
    private AuthPageActivity page;

    void attach(AuthPageActivity page) {
        this.page = page;
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public Activity getActivity() {
        return page;
    }

    /** The page's root, a vertical LinearLayout holding the title layout and the body. */
    public ViewGroup getContainerView() {
        return page.containerView;
    }

    /** The default page content: number, login button and agreement. */
    public ViewGroup getBodyView() {
        return page.bodyView;
    }

    public RelativeLayout getTitlelayout() {
        return page.titleLayout;
    }

    public Button getLoginBtn() {
        return page.loginBtn;
    }

    public TextView getSecurityPhoneText() {
        return page.securityPhoneText;
    }

    public CheckBox getAgreementCheckbox() {
        return page.agreementCheckbox;
    }

    public String getOperatorName() {
        return page.operatorName;
    }
}
