package unnamed;

import android.view.View;

import com.zalvitro.videoeditor.utils.Utils;

public final class TodoClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Utils.showToast("todo", false);
    }
}
