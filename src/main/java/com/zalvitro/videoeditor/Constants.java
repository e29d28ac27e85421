/*
 * Declares no members, so it supplies no constants at all.
 */
package com.zalvitro.videoeditor;

public class Constants {
}
