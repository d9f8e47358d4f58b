/*
 * Handles the server reply to the user-info request made by OperationDispatcher. It dismisses the
 * activity's loading dialog in both outcomes. A 200 reply opens BindingActivity with the returned
 * filter_mobile, mobile and area_code; any other code shows the server message. The outcome then
 * goes to the dispatcher's finish listener when one is set.
 */
package unnamed;

import com.app.bfb.base.entities.BasicInfo;
import com.app.bfb.user_setting.activity.BindingActivity;
import com.app.bfb.user_setting.entities.UsersInfoReal;

class BindingInfoCallback implements ApiCallback<BasicInfo<UsersInfoReal>> {
    final OperationDispatcher dispatcher;

    BindingInfoCallback(OperationDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onSuccess(BasicInfo<UsersInfoReal> info) {
        dispatcher.activity.loadingDialog.dismiss();
        boolean success = true;
        if (info.code == 200) {
            BindingActivity.start(dispatcher.activity, info.data.filter_mobile,
                    info.data.mobile, info.data.area_code);
        } else {
            ToastUtil.show(info.msg);
            success = false;
        }
        if (dispatcher.finishListener != null) dispatcher.finishListener.onFinish(success);
    }

    @Override
    public void onFailure(String msg) {
        dispatcher.activity.loadingDialog.dismiss();
        ToastUtil.show(msg);
        if (dispatcher.finishListener != null) dispatcher.finishListener.onFinish(false);
    }
}
