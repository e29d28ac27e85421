package com.zalvitro.videoeditor.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.LoadingDialogBinding;

/**
 * Loading dialog (loading_dialog): a spinner image and a message, shown while a request runs.
 */
public class ShowDialog extends Dialog {

    public final LoadingDialogBinding binding;

    public ShowDialog(Context context) {
        this(context, null, 0);
    }

    /** flag 0 shows the message as given; the layout has no other variant. */
    public ShowDialog(Context context, String message, int flag) {
        super(context, R.style.DialogStyle);
        binding = LoadingDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.tvLoadingTx.setText(TextUtils.isEmpty(message) ? context.getString(R.string.progress_dialog) : message);
    }
}
