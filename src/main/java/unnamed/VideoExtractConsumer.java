/*
 * Consumes the outcome of an RxJava video extract request for VideoExtractAct. An instance built
 * with type 0 handles the result, and one built with any other type handles the error. Both
 * branches dismiss the loading dialog before reporting.
 */
package unnamed;

import com.zalvitro.videoeditor.bean.VideoExtractBean;
import com.zalvitro.videoeditor.ui.video.VideoExtractAct;
import com.zalvitro.videoeditor.ui.video.VideoResultAct;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.Utils;

import io.reactivex.rxjava3.functions.Consumer;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class VideoExtractConsumer implements Consumer {
    // 0 handles the extract result, any other value handles the error
    public final int type;
    public final VideoExtractAct activity;

    public VideoExtractConsumer(VideoExtractAct videoExtractAct, int i) {
        this.type = i;
        this.activity = videoExtractAct;
    }

    @Override
    public final void accept(final Object obj) {
        final int i = this.type;
        final VideoExtractAct videoExtractAct = this.activity;
        switch (i) {
            case 0:
                final VideoExtractBean videoExtractBean = (VideoExtractBean) obj;
                videoExtractAct.loadingDialog.dismiss();
                // A response code of 200 opens VideoResultAct with the whole bean as the
                // serializable extra "result". Any other code shows the bean's message as a toast.
                if (videoExtractBean.getCode() == 200) {
                    IntentUtils.startActivityWithSerializable(videoExtractAct, VideoResultAct.class, "result", videoExtractBean);
                    break;
                } else {
                    Utils.showToast(videoExtractBean.getMessage(), false);
                    break;
                }
            default:
                final Throwable th = (Throwable) obj;
                videoExtractAct.loadingDialog.dismiss();
                // Unknown host, no route, connect failure and socket timeout all show one string
                // resource, while any other throwable shows its own message.
                if ((th instanceof UnknownHostException) || (th instanceof NoRouteToHostException) || (th instanceof ConnectException) || (th instanceof SocketTimeoutException)) {
                    Utils.showToast(videoExtractAct.getString(2131951944), false);
                    break;
                } else {
                    Utils.showToast(th.getMessage(), false);
                    break;
                }
        }
    }
}
