package com.zalvitro.videoeditor.ui.view.multitype;

/** @hide */
@SuppressWarnings("javadoc")
public interface OneToManyEndpoint<T> {
}
