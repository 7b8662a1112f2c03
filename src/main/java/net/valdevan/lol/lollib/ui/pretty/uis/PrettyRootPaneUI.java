/*
 * Root pane look-and-feel that adds nothing to Swing's basic behaviour.
 */
package net.valdevan.lol.lollib.ui.pretty.uis;

import javax.swing.plaf.basic.BasicRootPaneUI;

public class PrettyRootPaneUI extends BasicRootPaneUI {
}
