// Stand-in for the one-click-login SDK's agreement page: the agreement url opens as a VIEW intent.
package cn.fly.verify.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Shows the agreement named by the "extra_agreement_url" extra.
 */
public class AgreementPage {
    public void show(Context context, Intent intent) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("extra_agreement_url")));
        if (!(context instanceof Activity)) {
            view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(view);
    }
}
