/*
 * Success handler for a download stream. It shows a fixed success toast and ignores the emitted
 * string.
 */
package com.zalvitro.videoeditor.utils.network;

import com.zalvitro.videoeditor.utils.Utils;

import io.reactivex.rxjava3.functions.Consumer;

class RxHttpDownloadSuccessConsumer implements Consumer<String> {
    @Override
    public void accept(String s) {
        Utils.showToast("下载成功",false);
    }
}
