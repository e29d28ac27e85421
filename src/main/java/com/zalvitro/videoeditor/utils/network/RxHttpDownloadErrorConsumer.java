/*
 * Error handler for a download stream. Any throwable shows the same failure toast, with no detail
 * taken from the error.
 */
package com.zalvitro.videoeditor.utils.network;

import com.zalvitro.videoeditor.utils.Utils;

import io.reactivex.rxjava3.functions.Consumer;

class RxHttpDownloadErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        Utils.showToast("下载失败",false);
        throwable.getMessage();
    }
}
