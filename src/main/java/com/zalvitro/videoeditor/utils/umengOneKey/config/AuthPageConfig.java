/*
 * Interface with no methods, implemented by BaseUIConfig.
 */
package com.zalvitro.videoeditor.utils.umengOneKey.config;

public interface AuthPageConfig {
}
