package com.zalvitro.videoeditor;

public final class BuildConfig {
}
