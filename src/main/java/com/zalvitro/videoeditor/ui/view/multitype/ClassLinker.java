/*
 * Empty generic interface that declares no methods.
 */
package com.zalvitro.videoeditor.ui.view.multitype;

public interface ClassLinker<T> {
}
