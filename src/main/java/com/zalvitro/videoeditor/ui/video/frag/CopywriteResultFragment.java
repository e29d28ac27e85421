/*
 * Shows a text passed in the fragment arguments under the key copyWrite and attaches a
 * FragmentClickListener with code 0 to the copy button. initView reads the argument first, so the
 * text is ready before the views are looked up and filled. A missing bundle, a missing key or an
 * empty string all leave the text empty, so setText never receives null.
 */
package com.zalvitro.videoeditor.ui.video.frag;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.FragmentCopywriteResultBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingFragment;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;

import unnamed.FragmentClickListener;

public class CopywriteResultFragment extends BaseBindingFragment<FragmentCopywriteResultBinding> {
    public TextView copyTextView;
    public RadioButton selectButton;
    public SharedPreferencesSettings settings;

    /**
     * Starts empty so the text view gets an empty string when there are no arguments at all.
     */
    public String copyText = "";

    @Override
    public final void initView(View root) {
        try {
            BaseBundle bundle = getArguments();
            if (bundle != null) {
                // getString returns null when the key is absent; the check below turns that null,
                // or an empty value, back into an empty string.
                copyText = bundle.getString("copyWrite");
                if (TextUtils.isEmpty(copyText)) {
                    copyText = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        copyTextView = root.findViewById(R.id.copy_text);
        selectButton = root.findViewById(R.id.copy_btn);

        settings = new SharedPreferencesSettings(context);
        copyTextView.setText(copyText);
        selectButton.setOnClickListener(new FragmentClickListener(this, 0));
    }
}
