/*
 * Unchecked exception that MultiTypeAdapter throws when an item's class matches no registered
 * binder.
 */
package com.zalvitro.videoeditor.ui.view.multitype;

/** @hide */
@SuppressWarnings("javadoc")
class BinderNotFoundException extends RuntimeException {

    public BinderNotFoundException(String msg) {
        super(msg);
    }
}
