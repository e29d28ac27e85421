/*
 * ArrayList of plain objects, able to hold items of mixed classes.
 */
package com.zalvitro.videoeditor.ui.view.multitype;

import java.util.ArrayList;

public class Items extends ArrayList<Object> {
}
