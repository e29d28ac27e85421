/*
 * Handles the results of a user-info request for a UserFrag: kind 0 takes the response body and
 * any other kind takes an error. A response whose code is "200" has its token and user fields
 * saved to the fragment's settings and shown in its binding. Any other code blanks the same ten
 * keys, reloads the user data and shows the server message in a toast. The error kind shows a
 * fixed network message for connection failures and the error's own message otherwise.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.databinding.FragUserBinding;
import com.zalvitro.videoeditor.ui.user.frag.UserFrag;
import com.zalvitro.videoeditor.utils.Utils;

import io.reactivex.rxjava3.functions.Consumer;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public final class UserLoginResponseConsumer implements Consumer {
    public final int kind;

    public final UserFrag fragment;

    public UserLoginResponseConsumer(UserFrag fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        try {
            UserFrag fragment = this.fragment;
            switch (this.kind) {
                case 0:
                    // Kind 0 expects a String body; any other type throws ClassCastException at
                    // this cast.
                    String response = (String) value;
                    fragment.getClass();
                    JSONObject json = new JSONObject(response);
                    // optString yields an empty string for a missing code, so a response without a
                    // code takes the clearing path below; a numeric 200 also matches, because
                    // optString renders it as "200".
                    if ("200".equals(json.optString("code"))) {
                        // Unlike the optString reads, getJSONObject and getString throw
                        // JSONException when data, token or userInfo is missing, and nothing has
                        // been saved at that point.
                        JSONObject data = json.getJSONObject("data");
                        String token = data.getString("token");
                        JSONObject userInfo = data.getJSONObject("userInfo");
                        String userCode = userInfo.optString("userCode");
                        String userPhone = userInfo.optString("userPhone");
                        String userName = userInfo.optString("userName");
                        String userUrl = userInfo.optString("userUrl");
                        String vipState = userInfo.optString("vipState");
                        String vipTime = userInfo.optString("vipTime");
                        String vipDay = userInfo.optString("vipDay");
                        String gender = userInfo.optString("gender");
                        String birthDay = userInfo.optString("birthDay");
                        // Each value is stored under the key that matches its JSON field, except
                        // the token, which is stored as tokenid; the failure path blanks exactly
                        // these ten keys.
                        fragment.settings.saveString("tokenid", token);
                        fragment.settings.saveString("userCode", userCode);
                        fragment.settings.saveString("userPhone", userPhone);
                        fragment.settings.saveString("userName", userName);
                        fragment.settings.saveString("userUrl", userUrl);
                        fragment.settings.saveString("vipState", vipState);
                        fragment.settings.saveString("vipTime", vipTime);
                        fragment.settings.saveString("vipDay", vipDay);
                        fragment.settings.saveString("gender", gender);
                        fragment.settings.saveString("birthDay", birthDay);
                        // A name that is empty or the literal text null falls back to a fragment
                        // string followed by "100" and the user code, so userCode "57" gives that
                        // string followed by "10057".
                        if (TextUtils.isEmpty(userName) || "null".equals(userName)) {
                            fragment.binding.textViewMyName.setText(fragment.getString(2131951651) + "100" + userCode);
                        } else {
                            fragment.binding.textViewMyName.setText(userName);
                        }
                        // Only "1" and "0" change the VIP views; any other vipState leaves them as
                        // they were.
                        if ("1".equals(vipState)) {
                            fragment.binding.csOpenedVip.setVisibility(View.VISIBLE);
                            fragment.binding.csVip.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(vipTime)) {
                                // The expiry line is shown only when App.initialized is set, but
                                // its text is filled in either way.
                                if (App.initialized) {
                                    fragment.binding.textViewVips.setVisibility(View.VISIBLE);
                                } else {
                                    fragment.binding.textViewVips.setVisibility(View.GONE);
                                }
                                TextView vipText = fragment.binding.textViewVips;
                                StringBuilder builder = new StringBuilder("会员到期时间: ");
                                String expiry = "";
                                // vipTime is read as epoch milliseconds and formatted as
                                // year-month-day hour:minute:second in the default time zone; text
                                // that is not a whole number throws NumberFormatException out of
                                // accept.
                                if (vipTime != null && !vipTime.isEmpty() && !vipTime.equals("null")) {
                                    expiry = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.valueOf(vipTime).longValue()));
                                }
                                vipText.setText(builder.append(expiry).toString());
                            }
                        } else if ("0".equals(vipState)) {
                            fragment.binding.csVip.setVisibility(View.VISIBLE);
                            fragment.binding.csOpenedVip.setVisibility(View.GONE);
                            fragment.binding.textViewVips.setVisibility(View.GONE);
                        }
                        fragment.binding.textViewPhone.setText(userPhone);
                        fragment.binding.textViewPhone.setVisibility(View.VISIBLE);
                        // The avatar load has its own try, so a failure such as requireActivity
                        // throwing for a detached fragment is only printed and the logout row
                        // still appears.
                        try {
                            RequestOptions options = new RequestOptions()
                                    .centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
                            FragmentActivity activity = fragment.requireActivity();
                            RequestManager manager = Glide.with(activity);
                            manager.asDrawable().load(userUrl).apply(options)
                                    .into(fragment.binding.circleImageViewMyImg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fragment.binding.rlLogout.setVisibility(View.VISIBLE);
                        return;
                    }
                    // The same ten keys are overwritten with empty strings before loadUserData is
                    // called.
                    fragment.settings.saveString("tokenid", "");
                    fragment.settings.saveString("userCode", "");
                    fragment.settings.saveString("userPhone", "");
                    fragment.settings.saveString("userName", "");
                    fragment.settings.saveString("userUrl", "");
                    fragment.settings.saveString("vipState", "");
                    fragment.settings.saveString("vipTime", "");
                    fragment.settings.saveString("vipDay", "");
                    fragment.settings.saveString("gender", "");
                    fragment.settings.saveString("birthDay", "");
                    fragment.loadUserData();
                    // A missing message gives an empty toast text, because optString returns an
                    // empty string in that case.
                    Utils.showToast(json.optString("message"), false);
                    return;
                default:
                    Throwable error = (Throwable) value;
                    fragment.getClass();
                    error.toString();
                    // These four connection failures share one fixed fragment string; any other
                    // error shows getMessage, which may be null.
                    if ((error instanceof UnknownHostException) || (error instanceof NoRouteToHostException)
                            || (error instanceof ConnectException) || (error instanceof SocketTimeoutException)) {
                        Utils.showToast(fragment.getString(2131951944), false);
                        return;
                    } else {
                        Utils.showToast(error.getMessage(), false);
                        return;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
