/*
 * Runs the sign-in steps that follow an external login page and keeps the stored account tokens
 * current. startLoginPage saves the requested LoginType in a static field and opens LinkActivity
 * on the login page. socialLogin2 later exchanges the access token, stores the account, notifies
 * services, posts that saved type in a LoginAccountEntity event and resets the field to LOGIN.
 * refreshAccountToken replaces the two tokens in the stored account, or posts a LOGIN_OUT event
 * when the refresh yields nothing.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.entities.SocialLoginEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.service.drabetro.CmsServiceHelper;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.xjmty.ichangji.R;

import de.greenrobot.event.EventBus;

public class LoginHelper {


    /**
     * Static state shared by every call. It holds the type chosen in startLoginPage until a
     * social-login result resets it.
     */
    private static LoginType loginType = LoginType.LOGIN;

    public static void socialLogin2(final Activity context, String access_token) {
        // When the activity is finishing or the token is empty, no request is made and the
        // activity is not finished.
        if (context.isFinishing() || TextUtils.isEmpty(access_token)) {
            return;
        }
        CTMediaCloudRequest.getInstance().socialLogin(access_token, SocialLoginEntity.class, new CmsSubscriber<SocialLoginEntity>(context) {
            @Override
            public void onSuccess(SocialLoginEntity data) {

                // Only the exact message "success" counts as a login. The account is stored before
                // the services and the event run, so they see the new account.
                if ("success".equals(data.getMessage())) {
                    ToastUtils.show(context,R.string.login_success);
                    AccountUtils.setAccountEntity(context, data.getInfo());
                    ActivityUtils.getIntegarl(context, "SYS_LOGIN");
                    CmsServiceHelper.onLogin(context);
                    EventBus.getDefault().post(new LoginAccountEntity(loginType, true));
                } else {
                    ToastUtils.show(context,R.string.login_fail);
                }
                // Both outcomes reset the type and close the activity.
                loginType = LoginType.LOGIN;
                context.finish();
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.show(context,error);
                loginType = LoginType.LOGIN;
                context.finish();
            }
        });
    }

    public static void refreshAccountToken(final Context context, final boolean isGoToLogin) {
        // Does nothing when no user is logged in.
        if (AccountUtils.isLogin(context)) {
            String refreshToken = AccountUtils.getRefreshToken(context);
            CTMediaCloudRequest.getInstance().refreshToken(refreshToken, AccountEntity.class, new CmsSubscriber<AccountEntity>(context) {
                @Override
                public void onSuccess(AccountEntity data) {
                    if (data != null) {
                        // The stored entity keeps all its other fields; only the access and
                        // refresh tokens are replaced before it is saved back.
                        AccountEntity entity = AccountUtils.getAccountEntity(context);
                        entity.setAccessToken(data.getAccessToken());
                        entity.setRefreshToken(data.getRefreshToken());
                        AccountUtils.setAccountEntity(context, entity);
                    } else {
                        EventBus.getDefault().post(new LoginAccountEntity(LoginType.LOGIN_OUT, false));
                        if (isGoToLogin) {
                            // When isGoToLogin is true, context must be an Activity, or this cast
                            // throws.
                            startLoginPage((Activity) context, LoginType.LOGIN);
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    EventBus.getDefault().post(new LoginAccountEntity(LoginType.LOGIN_OUT, false));
                    if (isGoToLogin) {
                        startLoginPage((Activity) context, LoginType.LOGIN);
                    }
                }
            });
        }
    }

    public static void startLoginPage(Activity activity, LoginType loginType) {
        // A null or finishing activity leaves loginType unchanged and opens nothing.
        if (activity != null && !activity.isFinishing()) {
            LoginHelper.loginType = loginType;
            Intent intent = new Intent(activity, LinkActivity.class);
            intent.putExtra("url", "https://zwfw.xinjiang.gov.cn/xjwwrz/sso/login?client_id=YOUR_CLIENT_ID&utype=0&goto=https://app.news.example/login/index/xjGovLoginCallback&state=4377933533");
            intent.putExtra("isShareVisi", false);
            activity.startActivity(intent);
        }
    }
}
