package com.zalvitro.videoeditor.utils.network;

import com.zalvitro.videoeditor.utils.Utils;

import io.reactivex.rxjava3.functions.Consumer;

class RxHttpManager$1 implements Consumer<String> {
    @Override
    public void accept(String s) {
        Utils.showToast("下载成功",false);
    }
}
